/*
 * After PlayerPatch sets up its animator, registers unarmed walk and run animations for the WALK
 * and RUN living motions on every player patch.
 */
package com.er.mixin;

import com.er.gameasset.NightreignAnimations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** Every player patch that acquires an animator starts unarmed. */
@Mixin(PlayerPatch.class)
public abstract class DefaultPlayerMovementMixin {
    /**
     * Injected at RETURN, so these registrations come after everything initAnimator itself adds.
     */
    @Inject(method = "initAnimator", at = @At("RETURN"), remap = false, require = 1)
    private void er$defaultMovement(Animator animator, CallbackInfo ci) {
        animator.addLivingAnimation(LivingMotions.WALK, NightreignAnimations.UNARMED_WALK);
        animator.addLivingAnimation(LivingMotions.RUN, NightreignAnimations.UNARMED_RUN);
    }
}
