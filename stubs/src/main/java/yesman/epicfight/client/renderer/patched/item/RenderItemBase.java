package yesman.epicfight.client.renderer.patched.item;

// Stand-in for Epic Fight's RenderItemBase: an item's patched renderer, with the trail its skin sets.
import yesman.epicfight.api.client.animation.property.TrailInfo;

public class RenderItemBase {
    protected static net.minecraft.client.renderer.ItemInHandRenderer itemInHandRenderer =
            net.minecraft.client.Minecraft.getInstance().getEntityRenderDispatcher().getItemInHandRenderer();
    private final TrailInfo trailInfo;

    public RenderItemBase(TrailInfo trailInfo) {
        this.trailInfo = trailInfo;
    }

    public TrailInfo trailInfo() { return trailInfo; }

    /** Where the hand's item sits: the transform of the joint the hand holds it by. */
    public yesman.epicfight.api.utils.math.OpenMatrix4f getCorrectionMatrix(yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch,
            net.minecraft.world.InteractionHand hand, yesman.epicfight.api.utils.math.OpenMatrix4f[] poses) {
        // In this stub the hand joint's pose is multiplied by an identity matrix, so the item gets
        // no correction rotation, unlike Epic Fight, which applies a per-hand correction
        // transform.
        return yesman.epicfight.api.utils.math.OpenMatrix4f.mul(poses[patch.getParentJointOfHand(hand).getId()],
                new yesman.epicfight.api.utils.math.OpenMatrix4f(), null);
    }

    /** Draws the stack at its hand's joint. */
    public void renderItemInHand(net.minecraft.world.item.ItemStack stack, yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch,
            net.minecraft.world.InteractionHand hand, yesman.epicfight.api.utils.math.OpenMatrix4f[] poses,
            net.minecraft.client.renderer.MultiBufferSource buffer, com.mojang.blaze3d.vertex.PoseStack poseStack, int light, float partialTicks) {
        poseStack.pushPose();
        yesman.epicfight.api.utils.math.MathUtils.mulStack(poseStack, getCorrectionMatrix(patch, hand, poses));
        itemInHandRenderer.renderItem(patch.getOriginal(), stack, hand == net.minecraft.world.InteractionHand.MAIN_HAND
                ? net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                hand == net.minecraft.world.InteractionHand.OFF_HAND, poseStack, buffer, light);
        poseStack.popPose();
    }
}
