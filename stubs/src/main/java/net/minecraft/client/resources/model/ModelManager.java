package net.minecraft.client.resources.model;

// Stand-in for Minecraft's ModelManager: the baked models by id, and the block atlas their sprites are stitched into.
// With no model files here, each registered item bakes to the generated item model: one layer, item/<path> in its
// namespace.
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final TextureAtlas blockAtlas = new TextureAtlas();
    private final ItemOverrides overrides = new ItemOverrides(blockAtlas);
    /**
     * Until apply, every lookup is null; Minecraft's getModel gives the missing model for an
     * unknown id.
     */
    private Map<ModelResourceLocation, BakedModel> bakedRegistry = Map.of();

    public ModelManager(TextureManager textures) {
        textures.register(blockAtlas);
    }

    /** The item models baked from the item registry, before mods modify the result. */
    public Map<ModelResourceLocation, BakedModel> bakeModels() {
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            BakedQuad layer = new BakedQuad(blockAtlas.getSprite(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath())), 0, 0);
            models.put(new ModelResourceLocation(id, "inventory"), new SimpleBakedModel(List.of(layer), overrides));
        }
        return models;
    }

    /** Takes the baked models as the model event left them. */
    public void apply(Map<ModelResourceLocation, BakedModel> models) { bakedRegistry = models; }

    /** The baked model of an id; null for one that was not baked. */
    public BakedModel getModel(ModelResourceLocation id) { return bakedRegistry.get(id); }
}
