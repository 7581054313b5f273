package net.minecraft.client.resources.model;

// Stand-in for Minecraft's BakedModel: the baked quads of a model (per side is not modelled here) and its overrides.
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;

public interface BakedModel {
    List<BakedQuad> getQuads();

    ItemOverrides getOverrides();
}
