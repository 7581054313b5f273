package com.er.item;

import com.er.registry.ERItems;
import com.er.weapon.WeaponProperty;

import java.util.Locale;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/**
 * Forging at the anvil: a base weapon in the left slot, with its tier's repair material in the right
 * (one is used), named after a forgeable property ("fiery", "sharp", ... or "raw" for the Simple
 * property, as the skin ids write it), becomes its skin for that property. The weapon keeps its data
 * (coatings, custom data).
 */
public final class WeaponCareEvents {
    private WeaponCareEvents() {}

    /** Levels a forging costs. */
    private static final int FORGE_COST = 1;

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        // Any tiered item passes here; whether it is a base that has skins is only settled by
        // findSkin below.
        if (left.isEmpty() || event.getName() == null || !(left.getItem() instanceof TieredItem weapon)) return;
        if (!weapon.getTier().getRepairIngredient().test(event.getRight())) return;
        WeaponProperty property = property(event.getName());
        if (property == null || !property.availableForForging()) return;
        // Only a base has skins; a skin named again is left to the vanilla rename.
        Item skin = ERItems.findSkin(left.getItem(), property);
        if (skin == null) return;
        // transmuteCopy carries the stack's components over, so coatings and custom data move to
        // the skin, and the count is kept.
        event.setOutput(left.transmuteCopy(skin, left.getCount()));
        event.setCost(FORGE_COST);
        // Only one repair item is taken from the right slot, however many it holds.
        event.setMaterialCost(1);
    }

    /** The property a typed name stands for, or null. */
    static WeaponProperty property(String name) {
        // Case and surrounding spaces are ignored, so " Fiery " finds the same property as
        // "fiery".
        String id = name.trim().toLowerCase(Locale.ROOT);
        // "raw" is checked before the ids, so it always means SIMPLE.
        if (id.equals("raw")) return WeaponProperty.SIMPLE;
        for (WeaponProperty p : WeaponProperty.values()) if (p.id().equals(id)) return p;
        return null;
    }
}
