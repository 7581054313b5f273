package net.minecraft.client.renderer;

// Stand-in for Minecraft's ItemRenderer: draws a stack's baked quads into a buffer (one vertex per quad corner is recorded).
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void renderQuadList(PoseStack poseStack, VertexConsumer buffer, List<BakedQuad> quads, ItemStack stack,
                               int combinedLight, int combinedOverlay) {
        for (BakedQuad quad : quads) {
            buffer.addVertex(poseStack.last(), 0, 0, 0);
        }
    }
}
