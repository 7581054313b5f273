package com.er.client;

import com.er.ERAnimations;
import com.er.registry.ERItems;
import com.er.weapon.ColossusStage;
import com.er.weapon.PropertyWeapon;
import com.er.weapon.WeaponProperty;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/** Client model property {@code er_animations:colossus_stage}: reports the {@link ColossusStage} of the holder
 * for the main-hand stack of glintstone weapons. */
@OnlyIn(Dist.CLIENT)
public final class ColossusModelProperty {
    public static final ResourceLocation STAGE =
            ResourceLocation.fromNamespaceAndPath(ERAnimations.MOD_ID, "colossus_stage");

    private ColossusModelProperty() {
    }

    /**
     * Must run on the main thread; it is called through enqueueWork in client setup.
     */
    public static void register() {
        register(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get());
        register(ERItems.MOONKNIGHT_GREATSWORD.get());
        // Skinned weapons with a fixed glintstone property get the predicate too.
        for (var skin : ERItems.SKINNED_WEAPONS) {
            if (skin.get() instanceof PropertyWeapon weapon && weapon.fixedProperty() == WeaponProperty.GLINTSTONE) {
                register(skin.get());
            }
        }
    }

    private static void register(Item item) {
        ItemProperties.register(item, STAGE, CoatingModelProperty.unclamped((stack, level, holder, seed) -> {
            // Holderless renders such as item frames and dropped items always show stage 0.
            if (holder == null) return 0f;
            // Only the main-hand stack shows a stage.
            if (holder.getMainHandItem() != stack) return 0f;
            return ColossusStage.of(holder);
        }));
    }
}
