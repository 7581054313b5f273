package yesman.epicfight.skill;

// Stand-in for Epic Fight's SkillSlots: the built-in skill slots.
public enum SkillSlots implements SkillSlot {
    COMBO_ATTACKS,
    DODGE,
    WEAPON_INNATE
}
