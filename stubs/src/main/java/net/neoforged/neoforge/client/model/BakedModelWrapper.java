package net.neoforged.neoforge.client.model;

// Stand-in for NeoForge's BakedModelWrapper: a baked model that hands everything it doesn't override to the original.
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;

public abstract class BakedModelWrapper<T extends BakedModel> implements BakedModel {
    protected final T originalModel;

    public BakedModelWrapper(T originalModel) {
        this.originalModel = originalModel;
    }

    @Override
    public List<BakedQuad> getQuads() { return originalModel.getQuads(); }

    @Override
    public ItemOverrides getOverrides() { return originalModel.getOverrides(); }
}
