/*
 * Builds a NeoForge config spec that holds one nine-slot list of item ids per weapon, and turns a
 * stored list into a list of items on request. A static block first records an older default set
 * and snapshots it. It then overwrites and extends that set with the current defaults, and defines
 * one validated list per current default under a "recipes" section. grid resolves a weapon's list
 * through the item registry, swapping in the current default when the stored list still equals the
 * snapshot. It returns null, so the caller falls back, whenever resolution fails. SPEC must be
 * registered and loaded before grid returns anything.
 */
package com.er.config;

import com.er.ERAnimations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Data-driven 3x3 crafting grids for every weapon, so which blocks/items
 * make a sword can be changed without a recompile.
 *
 * <p>Each grid is read left to right, top to bottom (slot order
 * {@code top-left, top-mid, top-right, mid-left, center, mid-right,
 * bottom-left, bottom-mid, bottom-right}); an empty string is an empty
 * slot. A missing, malformed, unregistered, or wrong-sized entry falls
 * back to that weapon's built-in recipe, so the file can never brick
 * crafting. {@link #grid(String)} takes the built-in fallback whenever the
 * spec isn't loaded yet, so a recipe read can't NPE early during
 * registration.
 */
public final class ERRecipeConfig {
    /** The current default grid for each weapon. */
    private static final Map<String, List<String>> DEFAULTS = new LinkedHashMap<>();

    /**
     * The first set of shipped defaults, frozen: a config whose grid still
     * holds exactly these slots has never been edited and is given the
     * current default instead.
     */
    private static final Map<String, List<String>> LEGACY_DEFAULTS = new LinkedHashMap<>();

    /**
     * Built once in the static block after every def call; grid checks isLoaded on it before
     * reading any stored value.
     */
    public static final ModConfigSpec SPEC;
    /**
     * Holds one entry per key of DEFAULTS, in the same order, each being the "grid" list under a
     * section named after the weapon; a name absent here makes grid return null.
     */
    private static final Map<String, ModConfigSpec.ConfigValue<List<? extends String>>> GRIDS = new LinkedHashMap<>();

    static {
        // The legacy set: everything defined from here up to the snapshot is what grid compares a
        // stored list against.
        def("claymore", "", "minecraft:iron_ingot", "minecraft:flint", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("bastard_sword", "", "minecraft:iron_ingot", "", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_ingot", "", "minecraft:stick", "");
        def("flamberge", "", "minecraft:iron_ingot", "minecraft:copper_ingot", "minecraft:iron_ingot", "minecraft:copper_ingot", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("knights_greatsword", "", "minecraft:iron_ingot", "minecraft:gold_nugget", "minecraft:iron_ingot", "minecraft:gold_nugget", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("lordsworns_greatsword", "", "minecraft:iron_nugget", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_nugget", "minecraft:stick", "minecraft:iron_ingot", "");
        def("banished_knights_greatsword", "", "minecraft:iron_ingot", "minecraft:coal", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("forked_greatsword", "minecraft:iron_nugget", "", "minecraft:iron_nugget", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_ingot", "", "minecraft:stick", "");
        def("gargoyles_greatsword", "", "minecraft:iron_ingot", "minecraft:deepslate", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("executioners_greatsword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("astora_colossal_greatsword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:gold_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("cathedral_knight_colossal_greatsword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:quartz", "minecraft:stick", "minecraft:iron_ingot", "");
        def("lothric_knight_colossal_greatsword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:lapis_lazuli", "minecraft:stick", "minecraft:iron_ingot", "");
        def("troll_knights_colossal_sword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:diamond", "minecraft:stick", "minecraft:iron_ingot", "");
        def("watchdogs_colossal_greatsword", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:bone", "minecraft:stick", "minecraft:iron_ingot", "");
        def("zweihander", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_block", "minecraft:flint", "minecraft:stick", "minecraft:iron_ingot", "");
        def("dismounter", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:leather", "minecraft:stick", "minecraft:iron_ingot", "");
        def("bloodhounds_fang", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:bone", "minecraft:stick", "minecraft:iron_ingot", "");
        def("hefty_scimitar", "", "minecraft:iron_block", "minecraft:iron_block", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:copper_ingot", "minecraft:stick", "minecraft:iron_ingot", "");
        def("dark_moon_greatsword", "", "minecraft:amethyst_shard", "minecraft:blue_ice", "minecraft:netherite_ingot", "minecraft:iron_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("golden_order_greatsword", "", "minecraft:gold_block", "minecraft:nether_star", "minecraft:netherite_ingot", "minecraft:gold_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("greatsword_of_solitude", "", "minecraft:netherite_ingot", "minecraft:echo_shard", "minecraft:netherite_ingot", "minecraft:iron_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("ordoviss_greatsword", "", "minecraft:netherite_ingot", "minecraft:gold_block", "minecraft:netherite_ingot", "minecraft:iron_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("blasphemous_blade", "", "minecraft:gold_block", "minecraft:heart_of_the_sea", "minecraft:netherite_ingot", "minecraft:gold_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("greatsword_of_serpent_hunting", "", "minecraft:netherite_ingot", "minecraft:dragon_breath", "minecraft:netherite_ingot", "minecraft:iron_block", "minecraft:netherite_ingot", "minecraft:stick", "minecraft:netherite_ingot", "");
        def("uchigatana", "", "", "minecraft:iron_ingot", "", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:stick", "minecraft:string", "");
        // The first default set, frozen so unedited grids are upgraded to
        // the current defaults below.
        LEGACY_DEFAULTS.putAll(DEFAULTS);

        // Repeating a name replaces its value in DEFAULTS while the LinkedHashMap keeps the key's
        // first position, so the config keeps the legacy ordering and only new names such as
        // long_sword are appended at the end. LEGACY_DEFAULTS still holds the earlier lists
        // because def stores a fresh list instead of mutating the old one.
        def("claymore", "", "minecraft:iron_ingot", "minecraft:iron_ingot", "", "minecraft:iron_nugget", "minecraft:iron_ingot", "minecraft:stick", "", "");
        def("lordsworns_greatsword", "", "minecraft:iron_ingot", "", "minecraft:iron_ingot", "minecraft:iron_nugget", "minecraft:iron_ingot", "", "minecraft:stick", "");
        // long_sword has no legacy entry, so the legacy comparison in grid never matches for it
        // and its stored grid is used as written.
        def("long_sword", "", "minecraft:iron_ingot", "", "", "minecraft:iron_ingot", "", "minecraft:iron_nugget", "minecraft:stick", "");
        def("uchigatana", "", "", "minecraft:iron_ingot", "", "minecraft:iron_ingot", "", "minecraft:stick", "minecraft:iron_nugget", "");
        // Weapons crafted by placing a basic weapon in the center of the grid.
        def("bastard_sword", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_ingot", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        // The center slot names a weapon item by its er_animations id; grid resolves it through
        // the item registry like any other slot, so if that item is not registered this grid is
        // refused and the built-in recipe is used.
        def("knights_greatsword", "minecraft:iron_ingot", "minecraft:gold_nugget", "minecraft:iron_ingot", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        def("flamberge", "minecraft:iron_ingot", "minecraft:copper_ingot", "minecraft:iron_ingot", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        def("astora_colossal_greatsword", "minecraft:iron_block", "minecraft:gold_ingot", "minecraft:iron_block", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        def("lothric_knight_colossal_greatsword", "minecraft:iron_block", "minecraft:lapis_lazuli", "minecraft:iron_block", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        def("zweihander", "minecraft:iron_block", "minecraft:flint", "minecraft:iron_block", "", "er_animations:claymore", "", "", "minecraft:iron_nugget", "");
        // Lordsworn line.
        def("banished_knights_greatsword", "minecraft:iron_ingot", "minecraft:coal", "minecraft:iron_ingot", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("forked_greatsword", "minecraft:iron_ingot", "minecraft:bone", "minecraft:iron_ingot", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("executioners_greatsword", "minecraft:iron_ingot", "minecraft:iron_block", "minecraft:iron_ingot", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("gargoyles_greatsword", "minecraft:iron_ingot", "minecraft:deepslate", "minecraft:iron_ingot", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("cathedral_knight_colossal_greatsword", "minecraft:iron_block", "minecraft:quartz", "minecraft:iron_block", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("troll_knights_colossal_sword", "minecraft:iron_block", "minecraft:amethyst_shard", "minecraft:iron_block", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        def("watchdogs_colossal_greatsword", "minecraft:iron_block", "minecraft:bone", "minecraft:iron_block", "", "er_animations:lordsworns_greatsword", "", "", "minecraft:iron_nugget", "");
        // Uchigatana line.
        def("dismounter", "minecraft:iron_ingot", "minecraft:leather", "minecraft:iron_ingot", "", "er_animations:uchigatana", "", "", "minecraft:iron_nugget", "");
        def("bloodhounds_fang", "minecraft:iron_ingot", "minecraft:bone", "minecraft:iron_ingot", "", "er_animations:uchigatana", "", "", "minecraft:iron_nugget", "");
        def("hefty_scimitar", "minecraft:iron_ingot", "minecraft:copper_ingot", "minecraft:iron_ingot", "", "er_animations:uchigatana", "", "", "minecraft:iron_nugget", "");
        // Longswords line.
        def("broadsword", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_ingot", "", "er_animations:long_sword", "", "", "minecraft:iron_nugget", "");
        def("lothric_knight_sword", "minecraft:iron_ingot", "minecraft:gold_nugget", "minecraft:iron_ingot", "", "er_animations:long_sword", "", "", "minecraft:iron_nugget", "");

        // Every define below sits inside push calls, so each grid's path is recipes, then the
        // weapon name, then grid; pushes and pops must stay balanced before build.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Crafting recipes for the weapons themselves.",
                "Each grid is the 3x3 crafting table read left to right, top to bottom:",
                "  [top-left, top-mid, top-right, mid-left, center, mid-right, bottom-left, bottom-mid, bottom-right]",
                "An empty string is an empty slot. Any registered item id works.",
                "An invalid or missing entry falls back to the recipe's built-in shape.",
                "Recipes re-read this file on /reload.").push("recipes");
        for (var e : DEFAULTS.entrySet()) {
            b.push(e.getKey());
            // The validator accepts an empty string or any string that parses as a resource
            // location; it does not check registration, so a parseable but unknown id passes here
            // and is only refused later in grid.
            GRIDS.put(e.getKey(), b.defineList("grid", e.getValue(),
                    v -> v instanceof String s
                            && (s.isEmpty() || ResourceLocation.tryParse(s) != null)));
            b.pop();
        }
        b.pop();
        SPEC = b.build();
    }

    /**
     * Wraps the varargs array in a fixed-size list backed by that array; a repeated name
     * overwrites the earlier grid.
     */
    private static void def(String name, String... slots) {
        DEFAULTS.put(name, Arrays.asList(slots));
    }

    /**
     * The configured crafting grid for {@code recipeName}, or {@code null}
     * to keep the recipe's built-in fallback — before the config loads,
     * when the grid has the wrong size, names an unregistered item, or is
     * entirely empty. Each refusal is logged.
     */
    public static List<Item> grid(String recipeName) {
        // Lookup is by exact weapon name; a name with no defined grid returns null right away, the
        // same as an unloaded spec.
        var entry = GRIDS.get(recipeName);
        if (entry == null || !SPEC.isLoaded()) return null;
        List<? extends String> raw = entry.get();
        // A grid still holding the first default set was never edited, so
        // it gets the current default instead.
        if (raw.equals(LEGACY_DEFAULTS.get(recipeName))) {
            // Example: an untouched claymore grid still equals its legacy list (flint top-right,
            // iron block center), so it becomes the current list and resolves to [null,
            // iron_ingot, iron_ingot, null, iron_nugget, iron_ingot, stick, null, null]. A name
            // absent from LEGACY_DEFAULTS yields null, which never equals the stored list; a
            // weapon whose default did not change just swaps in an equal list.
            raw = DEFAULTS.get(recipeName);
        }
        // Size is checked before any slot is resolved, so a short or long list is refused as a
        // whole rather than giving a partial grid; an 8-entry list logs "has 8 slots instead of 9"
        // and returns null.
        if (raw.size() != 9) {
            ERAnimations.LOGGER.warn("[ER] recipes config: {} has {} slots instead of 9 — using the built-in recipe",
                    recipeName, raw.size());
            return null;
        }
        // Capacity nine matches the size check, and slot positions are kept: an empty slot becomes
        // a null element rather than being dropped, so index 4 is always the center.
        List<Item> out = new ArrayList<>(9);
        boolean any = false;
        for (String s : raw) {
            // Slots are trimmed before the empty check, so a whitespace-only slot is treated as
            // empty.
            String id = s.trim();
            if (id.isEmpty()) { out.add(null); continue; }
            ResourceLocation rl = ResourceLocation.tryParse(id);
            // An id that fails to parse yields null without a registry lookup.
            Item item = rl == null ? null : BuiltInRegistries.ITEM.get(rl);
            // Both null and air are refused, so minecraft:air in a slot, or any id that resolves
            // to air, forces the built-in recipe instead of making an empty slot; one bad slot
            // discards the whole grid.
            if (item == null || item == Items.AIR) {
                ERAnimations.LOGGER.warn("[ER] recipes config: {} slot item '{}' is not a registered item — using the built-in recipe",
                        recipeName, id);
                return null;
            }
            out.add(item);
            any = true;
        }
        // any is set only after a real item is added, so nine empty strings reach here with any
        // false and return null instead of an all-null grid.
        if (!any) {
            ERAnimations.LOGGER.warn("[ER] recipes config: {} grid is entirely empty — using the built-in recipe",
                    recipeName);
            return null;
        }
        return out;
    }

    /**
     * Only static members exist; the private constructor prevents instances.
     */
    private ERRecipeConfig() {}
}
