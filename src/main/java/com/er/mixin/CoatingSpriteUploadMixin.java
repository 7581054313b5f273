/*
 * Lets texture uploads for targeted animated sprites be skipped. When a sprite's ticker is
 * created, it is wrapped with a CoatingUploadGate. Each upload call then asks CoatingSpriteUploads
 * whether to suppress it, and er$markCoatingSpriteVisible feeds visibility into the same gate. The
 * gate is per-sprite state created only in createTicker. While it is null, upload runs normally
 * and marking visible does nothing.
 */
package com.er.mixin;

import com.er.client.CoatingSpriteUploadAccess;
import com.er.client.CoatingSpriteUploads;
import com.er.client.CoatingUploadGate;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteTicker;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpriteContents.class)
public abstract class CoatingSpriteUploadMixin implements CoatingSpriteUploadAccess {
    /**
     * Stays null for sprites that are not targeted or when usage tracking is off, which turns both
     * other hooks into no-ops.
     */
    @Unique
    private CoatingUploadGate er$coatingUploadGate;

    @Shadow
    public abstract ResourceLocation name();

    @Inject(
        method = "createTicker()Lnet/minecraft/client/renderer/texture/SpriteTicker;",
        at = @At("RETURN"),
        cancellable = true,
        require = 1
    )
    private void er$trackCoatingTicker(CallbackInfoReturnable<SpriteTicker> callback) {
        SpriteTicker original = callback.getReturnValue();
        // Leaves the ticker alone when tracking is disabled, the sprite is not animated (null
        // ticker), or its namespace and path are not targeted.
        if (!CoatingSpriteUploads.TRACK_USAGE || original == null
                || !CoatingUploadGate.targets(name().getNamespace(), name().getPath())) return;
        er$coatingUploadGate = new CoatingUploadGate(CoatingSpriteUploads.ENABLED);
        // The wrapped ticker replaces the return value, so the gate sees each tick of the sprite's
        // animation.
        callback.setReturnValue(CoatingSpriteUploads.wrap(er$coatingUploadGate, original));
    }

    @Inject(
        method = "upload(IIII[Lcom/mojang/blaze3d/platform/NativeImage;)V",
        at = @At("HEAD"),
        cancellable = true,
        require = 1
    )
    private void er$skipUnusedCoatingUpload(int x, int y, int frameX, int frameY, NativeImage[] images,
                                            CallbackInfo callback) {
        // Cancelling at HEAD skips the whole upload, including every image in the array.
        if (er$coatingUploadGate != null && CoatingSpriteUploads.suppressUpload(er$coatingUploadGate)) callback.cancel();
    }

    @Override
    public void er$markCoatingSpriteVisible() {
        if (er$coatingUploadGate != null) CoatingSpriteUploads.markVisible(er$coatingUploadGate);
    }
}
