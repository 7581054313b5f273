package net.minecraft.client.renderer.entity;

// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, made from the registered
// providers. A living entity with an Epic Fight patch is drawn by Epic Fight's patched renderer instead, which in the
// game takes over through RenderLivingEvent.
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(net.minecraft.client.renderer.ItemRenderer itemRenderer) {
        this.itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
    }

    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }

    /** Makes each type's renderer from its provider (the game does this on each resource reload). */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void render(E entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        LivingEntityPatch<?> patch = entity instanceof LivingEntity && ClientEngine.getInstance() != null
                ? EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class) : null;
        if (patch != null) {
            RenderEngine.getInstance().renderEntityArmatureModel((LivingEntity) entity, patch, buffers, poseStack, light, partialTick);
            return;
        }
        EntityRenderer<? super E> renderer = (EntityRenderer<? super E>) renderers.get(entity.getType());
        // No translation to the entity's position and no shadow or fire, unlike Minecraft, which
        // adds these around this call.
        if (renderer != null) renderer.render(entity, entity.getYRot(), partialTick, poseStack, buffers, light);
    }
}
