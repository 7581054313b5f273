/*
 * Maps weapon items to a WeaponTrait (CUTTING, HEAVY or LIGHT) through a table built on first
 * lookup rather than when the class loads. get resolves an ItemStack by its item, and if that item
 * has no entry, by the item ERItems.baseOf returns for it. The table is created once under a lock
 * and then only read.
 */
package com.er.weapon;

import static com.er.weapon.WeaponTrait.CUTTING;
import static com.er.weapon.WeaponTrait.HEAVY;
import static com.er.weapon.WeaponTrait.LIGHT;

import com.er.registry.ERItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Weapon-trait table, keyed by base weapon item.
 */
public final class WeaponTraits {

    /**
     * Stays null until the first map() call and is not reassigned after that.
     */
    private static Map<Item, WeaponTrait> map;

    private WeaponTraits() {}

    /**
     * Synchronized so that two first callers cannot both build the table; every later call still
     * takes the lock.
     */
    private static synchronized Map<Item, WeaponTrait> map() {
        if (map == null) {
            // The table is filled in a local and only stored in the field once it is complete, so
            // no caller sees a half-built table.
            Map<Item, WeaponTrait> m = new HashMap<>();
            // CUTTING
            m.put(ERItems.FORKED_GREATSWORD.get(), CUTTING);
            m.put(ERItems.FLAMBERGE.get(), CUTTING);
            m.put(ERItems.BLOODHOUNDS_FANG.get(), CUTTING);
            // HEAVY
            m.put(ERItems.HEFTY_SCIMITAR.get(), HEAVY);
            // CUTTING
            m.put(ERItems.UCHIGATANA.get(), CUTTING);
            // CUTTING
            m.put(ERItems.CRESCENT_MOON_AXE.get(), CUTTING);
            // HEAVY
            m.put(ERItems.BRICK_HAMMER.get(), HEAVY);
            // HEAVY
            m.put(ERItems.BROADSWORD.get(), HEAVY);
            // LIGHT
            m.put(ERItems.LOTHRIC_KNIGHT_SWORD.get(), LIGHT);
            // LIGHT
            m.put(ERItems.BASTARD_SWORD.get(), LIGHT);
            // HEAVY
            m.put(ERItems.EXECUTIONERS_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.GARGOYLES_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.DARK_MOON_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.GOLDEN_ORDER_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.GREATSWORD_OF_SOLITUDE.get(), HEAVY);
            // HEAVY
            m.put(ERItems.ORDOVISS_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.BLASPHEMOUS_BLADE.get(), HEAVY);
            // LIGHT
            m.put(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get(), LIGHT);
            // LIGHT
            m.put(ERItems.MOONKNIGHT_GREATSWORD.get(), LIGHT);
            // LIGHT
            m.put(ERItems.ASTORA_COLOSSAL_GREATSWORD.get(), LIGHT);
            // LIGHT
            m.put(ERItems.ZWEIHANDER.get(), LIGHT);
            // HEAVY
            m.put(ERItems.TROLL_KNIGHTS_COLOSSAL_SWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.WATCHDOGS_COLOSSAL_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.MALIKETHS_BLACK_BLADE.get(), HEAVY);
            // HEAVY
            m.put(ERItems.ANCIENT_METEORIC_ORE_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.RADAHNS_GREATSWORD.get(), HEAVY);
            // HEAVY
            m.put(ERItems.ROYAL_GREATSWORD.get(), HEAVY);
            // CUTTING
            m.put(ERItems.MORGOTTS_CURSED_SWORD.get(), CUTTING);
            // LIGHT
            m.put(ERItems.IMPALERS_GREATSWORD.get(), LIGHT);
            // HEAVY
            m.put(ERItems.WOLFS_GREATSWORD.get(), HEAVY);
            // LIGHT
            m.put(ERItems.DEATHS_POKER.get(), LIGHT);
            // LIGHT
            m.put(ERItems.BLACK_KNIFE.get(), LIGHT);
            // CUTTING
            m.put(ERItems.HAND_OF_MALENIA.get(), CUTTING);
            // If one item were put twice above, HashMap would keep only the later trait.
            map = m;
        }
        return map;
    }

    public static WeaponTrait get(ItemStack stack) {
        // A null or empty stack has no trait, and callers get null rather than an exception.
        if (stack == null || stack.isEmpty()) return null;
        Item item = stack.getItem();
        WeaponTrait direct = map().get(item);
        // A direct entry wins, so the base lookup happens only for items missing from the table.
        if (direct != null) return direct;
        Item base = ERItems.baseOf(item);
        // If baseOf maps an item to FLAMBERGE, that item gets CUTTING; a null base or an unlisted
        // base gives null.
        return base == null ? null : map().get(base);
    }
}
