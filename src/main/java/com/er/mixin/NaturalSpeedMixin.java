/*
 * Forces a play speed of 1.0 for attack animations registered under the er_animations or
 * bks_spellcraft namespaces. For those, EpicFight's own play speed calculation is never reached.
 */
package com.er.mixin;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Attack animations from these namespaces always play at speed 1.0, ignoring
 *  EpicFight's attack speed scaling. */
@Mixin(AttackAnimation.class)
public abstract class NaturalSpeedMixin {
    /**
     * Cancellable at HEAD, so setting a return value skips the original speed computation
     * entirely.
     */
    @Inject(method = "getPlaySpeed", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void er$naturalSpeed(LivingEntityPatch<?> entitypatch, DynamicAnimation animation,
                                 CallbackInfoReturnable<Float> cir) {
        ResourceLocation id = ((StaticAnimation)(Object)this).getRegistryName();
        // A null registry name or any other namespace falls through to EpicFight's normal speed.
        if (id != null && ("er_animations".equals(id.getNamespace())
                || "bks_spellcraft".equals(id.getNamespace()))) cir.setReturnValue(1.0F);
    }
}
