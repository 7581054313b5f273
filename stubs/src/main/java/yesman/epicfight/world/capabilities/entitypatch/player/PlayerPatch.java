package yesman.epicfight.world.capabilities.entitypatch.player;

// Stand-in for Epic Fight's PlayerPatch: the patch of a player.
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public enum PlayerMode { EPICFIGHT }

    private final Map<SkillSlot, SkillContainer> skills = new java.util.HashMap<>();
    private PlayerMode playerMode = PlayerMode.EPICFIGHT;
    private float stamina = 15.0F;
    private Skill holdingSkill;
    private int chargingTicks;

    /** Epic Fight's basic attack; its costs (a stamina point a swing, 2 in the air, 3 for a dash) are read by the mod's left-hand attacks. */
    private static final Skill BASIC_ATTACK = new yesman.epicfight.skill.common.ComboAttacks(new Skill.Builder<>(builder -> null)
            .setResource(Skill.Resource.STAMINA).setConsumption(1.0F), 2.0F, 3.0F);
    /** Epic Fight's step, in the dodge slot. */
    private static final Skill DODGE = new yesman.epicfight.skill.dodge.StepSkill(new Skill.Builder<>(builder -> null));

    public PlayerPatch(T original) {
        super(original);
        skills.put(yesman.epicfight.skill.SkillSlots.COMBO_ATTACKS, new SkillContainer(this, BASIC_ATTACK));
        skills.put(yesman.epicfight.skill.SkillSlots.DODGE, new SkillContainer(this, DODGE));
    }

    /**
     * One tick: the innate slot takes the held weapon's innate skill, every slot updates, then the
     * entity's patch ticks.
     */
    @Override
    public void tick() {
        Skill innate = getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND).getInnateSkill(this, original.getMainHandItem());
        SkillContainer slot = skills.computeIfAbsent(yesman.epicfight.skill.SkillSlots.WEAPON_INNATE, s -> new SkillContainer(this, null));
        if (slot.getSkill() != innate) slot.setSkill(innate);
        for (SkillContainer container : java.util.List.copyOf(skills.values())) container.update();
        super.tick();
    }

    /** Binds the player's default living motions (Epic Fight's own clips, which are not modelled here). */
    @Override
    public void initAnimator(yesman.epicfight.api.animation.Animator animator) {
        super.initAnimator(animator);
    }

    public PlayerMode getPlayerMode() { return playerMode; }

    public SkillContainer getSkill(SkillSlot slot) { return skills.get(slot); }

    public float getStamina() { return stamina; }

    /** Stamina costs after the player's modifiers; none are modelled here. */
    public float getModifiedStaminaConsume(float amount) { return amount; }

    public boolean consumeForSkill(Skill skill, Skill.Resource resource) {
        return consumeForSkill(skill, resource, skill.getDefaultConsumptionAmount(this));
    }

    /** Pays a skill's cost: stamina is spent if there is enough, otherwise the use is refused. */
    public boolean consumeForSkill(Skill skill, Skill.Resource resource, float amount) {
        if (resource != Skill.Resource.STAMINA) return true;
        if (stamina < amount) return false;
        stamina -= amount;
        return true;
    }

    public boolean isHoldingSkill(Skill skill) { return holdingSkill != null && holdingSkill == skill; }

    public void startHolding(Skill skill) {
        holdingSkill = skill;
        chargingTicks = 0;
    }

    public void resetHolding() {
        holdingSkill = null;
        chargingTicks = 0;
    }

    public void tickCharging() { chargingTicks++; }

    public int getSkillChargingTicks() { return chargingTicks; }
}
