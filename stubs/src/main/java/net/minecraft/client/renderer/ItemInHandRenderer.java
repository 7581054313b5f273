package net.minecraft.client.renderer;

// Stand-in for Minecraft's ItemInHandRenderer: draws held stacks through the item renderer, in an entity's hand or
// in the first-person view.
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                           PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (stack.isEmpty()) return;
        itemRenderer.renderStatic(entity, stack, context, leftHand, poseStack, buffer, entity.level(), light,
                OverlayTexture.NO_OVERLAY, entity.getId() + context.ordinal());
    }

    /** The local player's first-person view: the main hand's item on the right, the off hand's on the left. */
    public void renderHandsWithItems(float partialTicks, PoseStack poseStack, MultiBufferSource buffer, LocalPlayer player, int light) {
        // No arm, swing or bob transforms and no left-handed swap, unlike Minecraft's first-person
        // pass.
        renderItem(player, player.getMainHandItem(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, poseStack, buffer, light);
        renderItem(player, player.getOffhandItem(), ItemDisplayContext.FIRST_PERSON_LEFT_HAND, true, poseStack, buffer, light);
    }
}
