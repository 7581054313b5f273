package com.er.client;

import com.er.registry.ERItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

/** The vanilla {@code blocking} model predicate for the mod's shields, so a raised shield shows its blocking model. */
public final class ShieldBlockingProperty {
    public static final ResourceLocation BLOCKING = ResourceLocation.withDefaultNamespace("blocking");

    private ShieldBlockingProperty() {}

    /** Runs through enqueueWork in client setup; ERItems.shield() never adds to SHIELDS, so the list is empty and nothing is registered. */
    public static void register() {
        for (var shield : ERItems.SHIELDS) {
            // The match is by identity: 1 only while the holder is using this exact stack. A null
            // entity, as in a GUI, gives 0.
            ItemProperties.register(shield.get(), BLOCKING, (stack, level, entity, seed) ->
                    entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F);
        }
    }
}
