/*
 * Checks the anvil listener that forges a skin: a base weapon on the left, a netherite ingot on
 * the right, and a name matching a property. The event is posted on the NeoForge bus, and the
 * output the listener set is read back.
 */
package com.er.item;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WeaponCareEventsTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    private static ItemStack forge(ItemStack left, ItemStack right, String name) {
        // Uses a cost of 0 and no player. An output left empty afterwards means the listener did
        // not handle the event.
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, 0, null);
        NeoForge.EVENT_BUS.post(event);
        return event.getOutput();
    }

    @Test
    void namingABaseAfterAPropertyForgesItsSkin() {
        ItemStack ingot = new ItemStack(Items.NETHERITE_INGOT);
        // The padded, capitalised name " Raw " still matches, so the name is trimmed and compared
        // without regard to case. It yields the SIMPLE skin of the flamberge.
        ItemStack out = forge(new ItemStack(ERItems.FLAMBERGE.get()), ingot, " Raw ");
        assertSame(ERItems.findSkin(ERItems.FLAMBERGE.get(), com.er.weapon.WeaponProperty.SIMPLE), out.getItem());
        // another material, an empty right slot, a skin, or an unknown name leave the anvil to vanilla
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), new ItemStack(Items.IRON_INGOT), "fiery").isEmpty());
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), ItemStack.EMPTY, "fiery").isEmpty());
        assertTrue(forge(out, ingot, "fiery").isEmpty());
        assertTrue(forge(new ItemStack(ERItems.FLAMBERGE.get()), ingot, "Flammy").isEmpty());
    }
}
