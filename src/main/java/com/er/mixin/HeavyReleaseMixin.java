/*
 * Two hooks share one per-container field. requestCasting at HEAD records a too-early greatsword
 * heavy release and reports success without casting. update at TAIL then checks that record once
 * per container update. The record is dropped when the executor, skill or holding state no longer
 * matches, or on hurt or death, which also cancels the skill. Once the charge reaches the minimum,
 * the skill casts normally.
 */
package com.er.mixin;

import com.er.skill.GreatswordHeavySkill;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Defers a heavy released before its minimum charge and casts it once the charge
 * is reached, or cancels it if the player is hurt or dies meanwhile. The change is
 * local to GreatswordHeavySkill and cannot affect other EpicFight skills.
 */
@Mixin(value = SkillContainer.class, remap = false)
public abstract class HeavyReleaseMixin {

    /**
     * Non-null only while a deferred release is pending for this container.
     */
    @Unique private GreatswordHeavySkill er_animations$released;

    @Inject(method = "requestCasting", at = @At("HEAD"), cancellable = true, require = 1)
    private void er_animations$rememberRelease(ServerPlayerPatch patch, CompoundTag args,
                                               CallbackInfoReturnable<Boolean> cir) {
        SkillContainer container = (SkillContainer) (Object) this;
        if (!(container.getSkill() instanceof GreatswordHeavySkill heavy)) return;
        // Defers only while the skill is held and undercharged. With a minimum of 10 ticks, a
        // release at 6 is deferred; at 10 or more, casting proceeds unchanged.
        if (!(patch.isHoldingSkill(heavy)
                && patch.getSkillChargingTicks() < heavy.getMinChargingTicks())) return;
        er_animations$released = heavy;
        // Setting the return value on a cancellable HEAD hook skips requestCasting's body and
        // reports true to the caller.
        cir.setReturnValue(true);
    }

    @Inject(method = "update", at = @At("TAIL"), require = 1)
    private void er_animations$finishRelease(CallbackInfo ci) {
        GreatswordHeavySkill heavy = er_animations$released;
        if (heavy == null) return;
        SkillContainer container = (SkillContainer) (Object) this;
        // Any mismatch just drops the pending release without casting.
        if (!(container.getExecutor() instanceof ServerPlayerPatch patch)
                || container.getSkill() != heavy
                || !patch.isHoldingSkill(heavy)) {
            er_animations$released = null;
            return;
        }
        if (patch.getEntityState().hurt()
                || !patch.getOriginal().isAlive()) {
            er_animations$released = null;
            patch.resetHolding();
            heavy.cancelOnServer(container, null);
            return;
        }
        // Still undercharged, so keep the record and check again on the next update.
        if (patch.getSkillChargingTicks() < heavy.getMinChargingTicks()) return;
        // Cleared before re-requesting. Charge is now at least the minimum, so the re-entered HEAD
        // hook lets the cast through, and no stale record remains.
        er_animations$released = null;
        container.requestCasting(patch, new CompoundTag());
    }
}
