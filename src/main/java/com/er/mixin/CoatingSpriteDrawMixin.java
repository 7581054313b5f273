package com.er.mixin;

import com.er.client.CoatingSpriteUploadAccess;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The draw-time half of coating sprite culling: every item quad drawn marks its sprite visible, so
 * the coating sprites actually on screen keep their animation uploads ({@link CoatingSpriteUploadMixin}).
 */
@Mixin(ItemRenderer.class)
public abstract class CoatingSpriteDrawMixin {
    /**
     * At HEAD, the marking happens on every call before anything is drawn. With require = 1, a
     * renamed target fails at load instead of silently leaving coating sprites unmarked.
     */
    @Inject(method = "renderQuadList", at = @At("HEAD"), require = 1)
    private void er$markDrawnCoatings(PoseStack poseStack, VertexConsumer buffer, List<BakedQuad> quads, ItemStack stack,
                                      int light, int overlay, CallbackInfo ci) {
        // The whole list is walked for every stack, coated or not, because marking is per sprite,
        // not per item.
        for (BakedQuad quad : quads) {
            // Only sprite contents the upload mixin was applied to carry the interface; the call is a
            // no-op on untracked sprites.
            if ((Object) quad.getSprite().contents() instanceof CoatingSpriteUploadAccess access) {
                access.er$markCoatingSpriteVisible();
            }
        }
    }
}
