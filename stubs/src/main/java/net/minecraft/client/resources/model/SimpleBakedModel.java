package net.minecraft.client.resources.model;

// Stand-in for Minecraft's SimpleBakedModel: a baked model that is its list of quads and its overrides.
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> quads;
    private final ItemOverrides overrides;

    public SimpleBakedModel(List<BakedQuad> quads, ItemOverrides overrides) {
        this.quads = quads;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> getQuads() { return quads; }

    @Override
    public ItemOverrides getOverrides() { return overrides; }
}
