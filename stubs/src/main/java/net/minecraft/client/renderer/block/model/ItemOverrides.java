package net.minecraft.client.renderer.block.model;

// Stand-in for Minecraft's ItemOverrides: picks the model variant of a stack by its item's model predicates. With no
// model files here, the variant is the model plus, for each predicate of the item that is above zero, the layer
// item/<predicate>/<value> in the predicate's namespace, tinted as the layer of its index.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemOverrides {
    private final TextureAtlas atlas;

    public ItemOverrides(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public BakedModel resolve(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        List<BakedQuad> quads = new ArrayList<>(model.getQuads());
        ItemProperties.getProperties(stack.getItem()).forEach((id, property) -> {
            // The cast drops fractions, so 0.5 adds no layer; Minecraft compares values against
            // override thresholds.
            int value = (int) property.call(stack, level, entity, seed);
            if (value > 0) quads.add(new BakedQuad(atlas.getSprite(ResourceLocation.fromNamespaceAndPath(id.getNamespace(),
                    "item/" + id.getPath() + "/" + value)), quads.size(), 0));
        });
        return quads.size() == model.getQuads().size() ? model : new SimpleBakedModel(quads, this);
    }
}
