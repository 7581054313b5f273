package com.er.item;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.weapon.WeaponProperty;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WeaponCareEventsTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    private static ItemStack forge(ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, 0, null);
        NeoForge.EVENT_BUS.post(event);
        return event.getOutput();
    }

    @Test
    void namingABaseAfterAPropertyForgesItsSkin() {
        ItemStack ingot = new ItemStack(Items.NETHERITE_INGOT);
        ItemStack out = forge(new ItemStack(ERItems.FLAMBERGE.get()), ingot, " Raw ");
        assertSame(ERItems.findSkin(ERItems.FLAMBERGE.get(), com.er.weapon.WeaponProperty.SIMPLE), out.getItem());
        // another material, an empty right slot, a skin, or an unknown name leave the anvil to vanilla
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), new ItemStack(Items.IRON_INGOT), "fiery").isEmpty());
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), ItemStack.EMPTY, "fiery").isEmpty());
        assertTrue(forge(out, ingot, "fiery").isEmpty());
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), ingot, "Flammy").isEmpty());
    }

    @Test
    void aPropertyIsForgeableWhileSomeWeaponHasItsSkin() {
        var saved = new HashMap<DeferredHolder<Item, Item>, Map<WeaponProperty, DeferredHolder<Item, Item>>>();
        ERItems.SKINNED.forEach((base, skins) -> saved.put(base, new EnumMap<>(skins)));
        assertTrue(WeaponProperty.VELVET.availableForForging());
        ERItems.SKINNED.values().forEach(skins -> skins.remove(WeaponProperty.VELVET));
        try {
            assertFalse(WeaponProperty.VELVET.availableForForging());
        } finally {
            saved.forEach((base, skins) -> ERItems.SKINNED.get(base).putAll(skins));
        }
    }
}
