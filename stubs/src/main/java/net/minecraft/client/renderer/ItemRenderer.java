package net.minecraft.client.renderer;

// Stand-in for Minecraft's ItemRenderer: draws a stack as its item's baked model, resolved for the stack, into the
// item sheet (one vertex per quad is recorded, tinted by the item's ARGB colour and lit by the quad's emission).
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        BakedModel model = stack.isEmpty() ? null : getModel(stack, level, entity, seed);
        if (model == null) return;
        renderQuadList(poseStack, buffer.getBuffer(RenderType.itemEntityTranslucentCull(TextureAtlas.LOCATION_BLOCKS)), model.getQuads(),
                stack, light, overlay);
    }

    /** The item's baked model, as its overrides resolve it for this stack; null for an item with no model. */
    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        BakedModel model = Minecraft.getInstance().getModelManager()
                .getModel(new ModelResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()), "inventory"));
        return model == null ? null : model.getOverrides().resolve(model, stack, level instanceof ClientLevel client ? client : null, entity, seed);
    }

    public void renderQuadList(PoseStack poseStack, VertexConsumer buffer, List<BakedQuad> quads, ItemStack stack,
                               int combinedLight, int combinedOverlay) {
        for (BakedQuad quad : quads) {
            int tint = quad.getTintIndex() < 0 ? -1 : Minecraft.getInstance().getItemColors().getColor(stack, quad.getTintIndex());
            // One vertex at the origin per quad, with no UV, normal or overlay, unlike Minecraft,
            // which writes all four corners.
            buffer.addVertex(poseStack.last(), 0, 0, 0).setColor((tint >> 16 & 255) / 255F, (tint >> 8 & 255) / 255F, (tint & 255) / 255F, (tint >>> 24) / 255F)
                    .setLight(quad.getLightEmission() > 0 ? LightTexture.FULL_BRIGHT : combinedLight);
        }
    }
}
