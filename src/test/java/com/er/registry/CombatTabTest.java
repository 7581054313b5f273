/*
 * Posts creative-tab build events straight onto the mod bus returned by ModFixture.start and
 * compares what the listener added.
 */
package com.er.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;

import java.util.List;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.junit.jupiter.api.Test;

/** The mod's listener gives the vanilla Combat tab every base weapon, and no other tab anything. */
class CombatTabTest {
    @Test
    void combatTabGetsEveryBaseWeapon() {
        IEventBus modBus = ModFixture.start().modBus();

        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT);
        modBus.post(combat);
        List<Item> added = combat.getEntries().stream().map(ItemStack::getItem).toList();
        // Comparing whole lists checks order as well as membership. The Combat tab must hold
        // exactly the ALL_WEAPONS items, in the same sequence, with nothing else.
        assertEquals(ERItems.ALL_WEAPONS.stream().map(h -> h.get()).toList(), added);

        // The tools tab is built from its vanilla id only to have a tab other than Combat. Any
        // entry added to it fails the check.
        ResourceKey<CreativeModeTab> tools = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("tools_and_utilities"));
        BuildCreativeModeTabContentsEvent other = new BuildCreativeModeTabContentsEvent(tools);
        modBus.post(other);
        assertTrue(other.getEntries().isEmpty());
    }
}
