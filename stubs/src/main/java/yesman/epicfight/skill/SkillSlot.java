package yesman.epicfight.skill;

// Stand-in for Epic Fight's SkillSlot: a slot a player's skill sits in.
public interface SkillSlot {
}
