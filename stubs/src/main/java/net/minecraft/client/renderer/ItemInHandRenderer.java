package net.minecraft.client.renderer;

// Stand-in for Minecraft's ItemInHandRenderer: draws a held stack; here it records each stack drawn and how.
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    /** One renderItem call. */
    public record Drawn(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                           PoseStack poseStack, MultiBufferSource buffer, int light) {
        drawn.add(new Drawn(entity, stack, context, leftHand));
    }
}
