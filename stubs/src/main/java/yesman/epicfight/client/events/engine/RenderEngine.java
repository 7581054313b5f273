package yesman.epicfight.client.events.engine;

// Stand-in for Epic Fight's RenderEngine: the patched item renderers by item class, and the patched drawing of a
// living entity (its armature's pose and the items in its hands; the body mesh is not modelled here).
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderEngine {
    private static final RenderEngine INSTANCE = new RenderEngine();
    private final Map<Item, RenderItemBase> itemRenderers = new IdentityHashMap<>();
    private final Map<Class<?>, RenderItemBase> itemRenderersByClass = new HashMap<>();

    public static RenderEngine getInstance() { return INSTANCE; }

    /** Epic Fight's renderers by item class; with no item skins loaded here, the base one for every item, with no trail. */
    public void registerRenderer() {
        itemRenderersByClass.put(Item.class, new RenderItemBase(null));
    }

    /** The renderer of the item's class, or of its nearest superclass that has one. */
    public RenderItemBase getItemRenderer(ItemStack stack) {
        return itemRenderers.computeIfAbsent(stack.getItem(), item -> {
            for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
                if (itemRenderersByClass.containsKey(type)) return itemRenderersByClass.get(type);
            }
            return null;
        });
    }

    /** Draws a patched entity: each hand's item at the pose of its joint (every joint rests at the model origin here). */
    public void renderEntityArmatureModel(LivingEntity entity, LivingEntityPatch<?> patch, MultiBufferSource buffer, PoseStack poseStack,
                                          int packedLight, float partialTicks) {
        OpenMatrix4f[] poses = new OpenMatrix4f[patch.getArmature().getJointNumber()];
        java.util.Arrays.setAll(poses, i -> new OpenMatrix4f());
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = entity.getItemInHand(hand);
            RenderItemBase renderer = stack.isEmpty() ? null : getItemRenderer(stack);
            if (renderer != null) renderer.renderItemInHand(stack, patch, hand, poses, buffer, poseStack, packedLight, partialTicks);
        }
    }
}
