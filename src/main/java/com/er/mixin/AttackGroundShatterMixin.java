/*
 * After EpicFight finishes each tick of an attack animation, hands that animation and the entity
 * patch playing it to GroundShatterPolicy.tick.
 */
package com.er.mixin;

import com.er.combat.GroundShatterPolicy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Runs the ground shatter policy at the end of every {@code AttackAnimation} tick. */
@Mixin(value = AttackAnimation.class, remap = false)
public class AttackGroundShatterMixin {
    /**
     * With TAIL the policy runs after the animation's own tick logic, and require = 1 makes mixin
     * application fail loudly if tick cannot be matched.
     */
    @Inject(method = "tick", at = @At("TAIL"), require = 1)
    private void er$optionalShatter(LivingEntityPatch<?> patch, CallbackInfo ci) {
        GroundShatterPolicy.tick((AttackAnimation)(Object)this, patch);
    }
}
