package yesman.epicfight.world.capabilities.entitypatch.player;

// Stand-in for Epic Fight's PlayerPatch: the patch of a player.
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public enum PlayerMode { VANILLA, EPICFIGHT }

    private final Map<SkillSlot, SkillContainer> skills = new java.util.HashMap<>();
    private PlayerMode playerMode = PlayerMode.EPICFIGHT;
    private float stamina = 15.0F;
    private Skill holdingSkill;
    private int chargingTicks;

    public PlayerPatch(T original) {
        super(original);
    }

    /** Binds the player's default living motions (Epic Fight's own clips, which are not modelled here). */
    @Override
    public void initAnimator(yesman.epicfight.api.animation.Animator animator) {
        super.initAnimator(animator);
    }

    public PlayerMode getPlayerMode() { return playerMode; }

    public SkillContainer getSkill(SkillSlot slot) { return skills.get(slot); }

    /** Puts a skill into a slot (Epic Fight does this from the player's learned skills). */
    public SkillContainer setSkill(SkillSlot slot, Skill skill) {
        SkillContainer container = new SkillContainer(this, skill);
        skills.put(slot, container);
        return container;
    }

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
