package com.er.client;

import com.er.ERAnimations;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.model.BakedModelWrapper;

/**
 * Swaps the mod's item models at bake time for ones whose emissive layers glow: quads drawn with an
 * {@code _emissive} sprite get full light emission, so they stay bright in the dark.
 */
public final class EmissiveItemModels {
    /** Light emission of a glowing quad (full block light). */
    static final int FULL_EMISSION = 15;

    private EmissiveItemModels() {}

    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        for (Map.Entry<ModelResourceLocation, BakedModel> entry : event.getModels().entrySet()) {
            ModelResourceLocation id = entry.getKey();
            // Only this mod's inventory models are touched. Other namespaces and block-state
            // variants keep their models.
            if (!ERAnimations.MOD_ID.equals(id.id().getNamespace()) || !"inventory".equals(id.variant())) continue;
            BakedModel model = entry.getValue();
            // Only models that have an emissive layer are swapped; the rest keep their baked model.
            if (model.getQuads().stream().noneMatch(EmissiveItemModels::emissive)) continue;
            // Built once at bake time, and the same list is returned on every call afterwards.
            List<BakedQuad> quads = model.getQuads().stream()
                    .map(q -> emissive(q) ? new BakedQuad(q.getSprite(), q.getTintIndex(), FULL_EMISSION) : q)
                    .toList();
            // The wrapper keeps the original's overrides and transforms, so the item's model
            // predicates still switch models.
            entry.setValue(new BakedModelWrapper<>(model) {
                // Only this getQuads is replaced; everything else the wrapper serves from the
                // original model.
                @Override
                public List<BakedQuad> getQuads() { return quads; }
            });
        }
    }

    private static boolean emissive(BakedQuad quad) {
        // A quad without a sprite never glows. Only a sprite path ending in _emissive qualifies.
        return quad.getSprite() != null && quad.getSprite().contents().name().getPath().endsWith("_emissive");
    }
}
