package com.er.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ERItemsTest {
    @BeforeAll
    static void register() {
        ModFixture.start();
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("er_animations", path));
    }

    /** Main-hand {attack damage, attack speed} modifier sums of an item. */
    private static double[] stats(Item item) {
        double[] out = new double[2];
        new ItemStack(item).forEachModifier(EquipmentSlot.MAINHAND, (a, m) -> {
            if (a == Attributes.ATTACK_DAMAGE) out[0] += m.amount();
            if (a == Attributes.ATTACK_SPEED) out[1] += m.amount();
        });
        return out;
    }

    @Test
    void tiersTraitDamageAndSpeedsBecomeAttributes() {
        // greatsword tier +9; katana tier +7
        assertArrayEquals(new double[] {10, -3.0}, stats(item("executioners_greatsword")), 1e-6);
        assertArrayEquals(new double[] {8, -3.1}, stats(item("zweihander")), 1e-6);
        assertArrayEquals(new double[] {6, -2.4}, stats(item("uchigatana")), 1e-6);
        // shown damage 13 = base 10 + trait 3, then the tier's +9
        assertArrayEquals(new double[] {12, -3.1}, stats(item("malikeths_black_blade")), 1e-6);
        // every greatsword skin has trait 0, whatever its base's; colossal skins keep -3.1
        assertArrayEquals(new double[] {9, -3.1}, stats(item("zweihander_fiery")), 1e-6);
        // the Golden Order power adds its flat damage on top of trait +1 and the tier
        assertEquals(11, stats(item("golden_order_greatsword"))[0], 1e-6);
    }

    @Test
    void skinsAndBasesFindEachOther() {
        Item base = item("zweihander");
        Item raw = item("zweihander_raw");
        assertSame(base, ERItems.baseOf(raw));
        assertSame(raw, ERItems.findSkin(base, WeaponProperty.SIMPLE));
        assertSame(WeaponProperty.SIMPLE, WeaponProperties.get(new ItemStack(raw)));
        assertSame(item("uchigatana"), ERItems.baseOf(item("uchigatana_glintstone")));
        // A null from baseOf or WeaponProperties.get is what marks an item as a base rather than a
        // skin.
        assertNull(ERItems.baseOf(base));
        assertNull(WeaponProperties.get(new ItemStack(base)));
        // heavy weapons have no Frenzy skin; legendaries have no skins at all
        assertNull(ERItems.findSkin(item("greataxe"), WeaponProperty.FRENZY));
        assertNull(ERItems.findSkin(item("royal_greatsword"), WeaponProperty.FIERY));
    }

    @Test
    void weaponsTabListsBasesThenSkinsByProperty() {
        CreativeModeTab tab = ERCreativeTabs.WEAPONS.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // 44 base weapons, then 360 skins.
        assertEquals(44 + 360, items.size());
        assertSame(item("lordsworns_greatsword"), items.get(0));
        // property/legendary greatswords (40), then the straight swords, the uchigatana last
        assertSame(item("broadsword"), items.get(40));
        assertSame(item("uchigatana"), items.get(43));
        // skins follow, grouped by property in declaration order
        int last = -1;
        for (Item skin : items.subList(44, items.size())) {
            int ordinal = WeaponProperties.get(new ItemStack(skin)).ordinal();
            assertTrue(ordinal >= last, skin + " out of its property group");
            last = ordinal;
        }
        // The first skin belongs to the first base, so skins within a group keep the base order.
        assertSame(item("lordsworns_greatsword_sharp"), items.get(44));
        // katana_sheath must never be listed among the weapons.
        assertFalse(items.contains(item("katana_sheath")));
    }
}
