package yesman.epicfight.skill;

// Stand-in for Epic Fight's SkillContainer: one slot of a player, holding a skill and driving its use.
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private Skill skill;
    /** The basic-attack combo's next step, which Epic Fight keeps in the slot's data. */
    public int comboCounter;

    public SkillContainer(PlayerPatch<?> executor, Skill skill) {
        this.executor = executor;
        this.skill = skill;
    }

    public Skill getSkill() { return skill; }

    public void setSkill(Skill skill) { this.skill = skill; }

    public PlayerPatch<?> getExecutor() { return executor; }

    public ServerPlayerPatch getServerExecutor() { return executor instanceof ServerPlayerPatch sp ? sp : null; }

    /**
     * A key press or release reaching the server: a held skill starts holding on the first
     * request and is released (executed) on the next; other skills execute at once.
     */
    public boolean requestCasting(ServerPlayerPatch patch, CompoundTag args) {
        if (skill == null) return false;
        if (skill.getActivateType() == Skill.ActivateType.HELD && !patch.isHoldingSkill(skill)) {
            patch.startHolding(skill);
            skill.startHolding(this);
            return true;
        }
        skill.executeOnServer(this, args);
        if (patch.isHoldingSkill(skill)) patch.resetHolding();
        return true;
    }

    /** Ticks the slot: a held skill charges one tick. */
    public void update() {
        if (skill != null && executor.isHoldingSkill(skill)) executor.tickCharging();
    }
}
