package yesman.epicfight.skill.common;

// Stand-in for Epic Fight's ComboAttacks: the basic-attack skill, with its air and dash costs and its combo counter.
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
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

    /**
     * Plays the held weapon's combo: its dash entry (second to last) when sprinting, its jump entry (last)
     * when airborne (off the ground with vertical motion, which BasicAttackMixin reads), both restarting
     * the combo; otherwise the step the slot's counter points at, advancing it.
     */
    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        CapabilityItem cap = executor.getHoldingItemCapability(net.minecraft.world.InteractionHand.MAIN_HAND);
        if (cap == null) return;
        List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = cap.getAutoAttackMotion(executor);
        if (combo == null || combo.isEmpty()) return;
        ServerPlayer player = executor.getOriginal();
        int size = combo.size(), counter = container.comboCounter % (size - 2);
        if (player.isSprinting()) {
            counter = size - 2;
        } else if (!player.onGround() && player.getDeltaMovement().y() != 0.0D) {
            counter = size - 1;
        }
        executor.playAnimationSynchronized(combo.get(counter), 0.0F);
        setComboCounter(container, counter >= size - 2 ? 0 : (counter + 1) % (size - 2));
    }

    /** Where the slot's next grounded basic attack enters the combo. */
    public static void setComboCounter(SkillContainer container, int value) {
        container.comboCounter = value;
    }
}
