/*
 * Takes over the offhand render of the katana sheath at the start of Epic Fight's
 * RenderItemBase.renderItemInHand while BattojutsuSheath reports the sheath as shown. It measures
 * where the right tool joint sits relative to the left tool joint in the first frame of the
 * stance-hold animation. It then moves the live right-tool matrix to that same offset from the
 * live left-tool matrix. The sheath is drawn through the shared item renderer with the resulting
 * correction, and the original method is cancelled. Every failed lookup returns before cancelling,
 * so Epic Fight draws the item as usual.
 */
package com.er.mixin;

import com.er.client.BattojutsuSheath;
import com.er.registry.ERItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Re-poses the offhand katana sheath so it keeps the left-to-right tool offset of the stance-hold
 * pose. If the stance animation or the tool joints are missing, the default offhand render is kept.
 */
@Mixin(value = RenderItemBase.class, remap = false)
public abstract class StanceSheathAlignmentMixin {
    /**
     * Shadow of RenderItemBase's static renderer; it draws the sheath at the end of the injected
     * method.
     */
    @Shadow protected static ItemInHandRenderer itemInHandRenderer;

    /**
     * With require = 1, Mixin fails at load if this head injection finds no target, instead of
     * silently skipping it.
     */
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true, remap = false,
            require = 1)
    private void er$alignedSleeve(ItemStack stack, LivingEntityPatch<?> patch, InteractionHand hand,
            OpenMatrix4f[] matrices, MultiBufferSource buffer, PoseStack poses, int light,
            float partial, CallbackInfo ci) {
        // Anything other than a shown sheath in the offhand returns without cancelling, so the
        // default render runs.
        if (hand != InteractionHand.OFF_HAND || stack.getItem() != ERItems.KATANA_SHEATH.get()
                || !BattojutsuSheath.shouldShowSheath(patch)) return;
        AnimationManager.AnimationAccessor<StaticAnimation> stance =
                AnimationManager.byKey("bks_weapon_arts:biped/katana/katana_stance_hold");
        if (stance == null) return;
        var armature = patch.getArmature();
        var leftTool = armature.searchJointByName("Tool_L");
        var rightTool = armature.searchJointByName("Tool_R");
        if (leftTool == null || rightTool == null || leftTool == Joint.EMPTY
                || rightTool == Joint.EMPTY) return;
        // Frame 0 of the raw stance pose is the fixed reference; only the relation between the two
        // tool joints is taken from it.
        Pose pose = stance.get().getRawPose(0);
        // A null inverse skips the re-pose, because no relative offset can be formed without it.
        OpenMatrix4f leftInverse =
                OpenMatrix4f.invert(armature.getBoundTransformFor(pose, leftTool), null);
        if (leftInverse == null) return;
        // The right tool is rewritten in the left tool's space, inverse(L) × R, so L × localRight
        // gives back R in the stance pose.
        OpenMatrix4f localRight =
                OpenMatrix4f.mul(leftInverse, armature.getBoundTransformFor(pose, rightTool), null);
        OpenMatrix4f rightTransform =
                OpenMatrix4f.mul(matrices[leftTool.getId()], localRight, null);
        // The copy keeps the caller's matrix array unchanged; only the right-tool slot is
        // replaced.
        OpenMatrix4f[] replacement = matrices.clone();
        replacement[rightTool.getId()] = rightTransform;
        // The main-hand correction is computed from the replacement array, and the render below
        // uses the matching right-hand display context.
        OpenMatrix4f correction = ((RenderItemBase) (Object) this)
                .getCorrectionMatrix(patch, InteractionHand.MAIN_HAND, replacement);
        // The push/pop pair keeps the correction from leaking into whatever renders after this
        // item.
        poses.pushPose();
        MathUtils.mulStack(poses, correction);
        itemInHandRenderer.renderItem(patch.getOriginal(), stack,
                ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, poses, buffer, light);
        poses.popPose();
        // Cancelling stops the original method so the sheath is not drawn a second time.
        ci.cancel();
    }
}
