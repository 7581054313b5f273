/*
 * Reports every animation switch on EpicFight's server animator to AnimationRelease.changed,
 * passing the animator itself. The two play paths are hooked at method entry, so the notification
 * comes before the new animation is set up. The stop path is hooked at return, so it can read
 * whether the stop succeeded. The double cast through Object is the usual mixin way to reach the
 * target instance, which at runtime is the ServerAnimator.
 */
package com.er.mixin;

import com.er.vfx.effect.AnimationRelease;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/** Captures the animation switch edge: notifies AnimationRelease whenever the
 *  server animator plays a new animation or actually stops one. */
@Mixin(value = ServerAnimator.class, remap = false)
public abstract class AnimationReleaseMixin {

    /**
     * Runs at HEAD, so AnimationRelease sees the animator before playAnimation applies the new
     * animation.
     */
    @Inject(method = "playAnimation(Lyesman/epicfight/api/asset/AssetAccessor;F)V", at = @At("HEAD"))
    private void er$releasePlay(AssetAccessor<? extends StaticAnimation> animation, float transition, CallbackInfo ci) {
        AnimationRelease.changed((Animator)(Object)this);
    }

    /**
     * The instant play path is a separate method and needs its own hook, reporting exactly like
     * the transition path.
     */
    @Inject(method = "playAnimationInstantly(Lyesman/epicfight/api/asset/AssetAccessor;)V", at = @At("HEAD"))
    private void er$releaseInstant(AssetAccessor<? extends StaticAnimation> animation, CallbackInfo ci) {
        AnimationRelease.changed((Animator)(Object)this);
    }

    @Inject(method = "stopPlaying(Lyesman/epicfight/api/asset/AssetAccessor;)Z", at = @At("RETURN"))
    private void er$releaseStop(AssetAccessor<? extends StaticAnimation> animation, CallbackInfoReturnable<Boolean> cir) {
        // A false return from stopPlaying is ignored, so stop calls that report failure send no
        // notification.
        if (cir.getReturnValue()) AnimationRelease.changed((Animator)(Object)this);
    }
}
