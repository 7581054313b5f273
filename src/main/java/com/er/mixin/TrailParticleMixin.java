package com.er.mixin;

import com.er.client.TrailBand;
import com.er.client.wake.BladeWake;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.AbstractTrailParticle;
import yesman.epicfight.client.particle.TrailParticle;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Joins Epic Fight's weapon ribbon to the mod's trail code: the ribbon is restyled once when it is
 * made ({@link TrailBand}), sheds elemental wake along the edges each tick adds ({@link BladeWake#shed}),
 * and is not drawn while {@link BladeWake#ribbonWaits}. Extends the ribbon's base class so the
 * inherited fields are reachable.
 */
@Mixin(value = TrailParticle.class, remap = false)
public abstract class TrailParticleMixin extends AbstractTrailParticle<LivingEntityPatch<?>> {
    /**
     * The clip this ribbon was made for; the wake and the contact wait are both looked up by it.
     */
    @Shadow @Final
    protected AssetAccessor<? extends StaticAnimation> animation;

    /** Edges left after this tick expired the old ones, before the new ones are added. */
    @Unique
    private int er$edgesKept;

    /**
     * This is needed only so the mixin class compiles against the base constructor; the mixin
     * never runs it.
     */
    private TrailParticleMixin(ClientLevel level, LivingEntityPatch<?> owner, TrailInfo trailInfo) {
        super(level, owner, trailInfo);
    }

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void er$restyle(ClientLevel level, LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> clip,
                            TrailInfo info, CallbackInfo ci) {
        // This runs after the vanilla constructor, so the rebuilt info replaces the original.
        this.trailInfo = TrailBand.rebuild(this.trailInfo, owner, clip);
        // The colour and alpha fields do not follow trailInfo, so they are set again from the
        // rebuilt info.
        this.rCol = this.trailInfo.rCol();
        this.gCol = this.trailInfo.gCol();
        this.bCol = this.trailInfo.bCol();
        this.alpha = TrailBand.alphaFor(this.trailInfo, owner, clip);
    }

    @Inject(method = "createNextCurve", at = @At("HEAD"), require = 1)
    private void er$countEdges(CallbackInfo ci) {
        // This is taken at HEAD, so at TAIL the difference counts only the edges this tick added.
        // For example, 12 kept and 15 after gives 3 new edges to shed from.
        er$edgesKept = this.trailEdges.size();
    }

    @Inject(method = "createNextCurve", at = @At("TAIL"), require = 1)
    private void er$shed(CallbackInfo ci) {
        // The last argument tells shed whether the ribbon is still live, that is, not marked for
        // removal.
        BladeWake.shed(this, this.owner, this.trailInfo, this.animation, this.trailEdges,
                this.trailEdges.size() - er$edgesKept, !this.shouldRemove);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 1)
    private void er$waitForContact(CallbackInfo ci) {
        // Cancelling at HEAD skips only drawing; ticking and edge creation go on, so the ribbon is
        // complete once it shows.
        if (BladeWake.ribbonWaits(this.owner, this.trailInfo, this.animation)) ci.cancel();
    }
}
