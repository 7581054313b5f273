package yesman.epicfight.skill.common;

// Stand-in for Epic Fight's ComboAttacks: the basic-attack skill, with its air and dash costs.
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class ComboAttacks extends Skill {
    private float airAttackConsumption;
    private float dashAttackConsumption;

    public ComboAttacks(Builder<?> builder, float airAttackConsumption, float dashAttackConsumption) {
        super(builder);
        this.airAttackConsumption = airAttackConsumption;
        this.dashAttackConsumption = dashAttackConsumption;
    }

    /** Plays the first step of the held weapon's combo. */
    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        CapabilityItem cap = executor.getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND);
        if (cap == null) return;
        List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = cap.getAutoAttackMotion(executor);
        if (combo != null && !combo.isEmpty()) executor.playAnimationSynchronized(combo.get(0), 0.0F);
    }
}
