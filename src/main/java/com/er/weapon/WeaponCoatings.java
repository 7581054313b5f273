package com.er.weapon;

import com.er.entity.SlashPalette;
import com.er.item.LegendaryGreatswordItem;
import com.er.registry.ERItems;
import com.er.status.StatusType;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.CustomData;

/**
 * Timed elemental coatings on eligible weapons (vanilla swords/axes and er_animations blades, minus
 * the excluded bases). A coating is on for {@link #DURATION} ticks after it is applied; weapons with a
 * natural wake re-apply one automatically every {@link #INTERVAL} ticks.
 *
 * <p>State lives in the stack's custom data under {@link #TAG}: {@code active}, {@code automatic},
 * {@code kind}, {@code until} and {@code next}.
 *
 * <p>Model codes: 0 none, 1 fiery, 2 poisonous, 3 lightning, 4 frosty, 5 bloody, 6 dark, 7 magic,
 * 8 holy, 9 glintstone, 10 occult, 11 frenzy, 12 velvet, 13 death.
 */
public final class WeaponCoatings {
    private WeaponCoatings() {}

    /**
     * All coating state is kept in this one compound inside the stack's custom data. Other
     * custom-data keys are kept when it is written.
     */
    private static final String TAG = "er_coating";
    /** How long a coating stays on once applied: 30 seconds. */
    public static final int DURATION = 600;

    /** Re-apply interval for naturally waking weapons: 2 minutes. */
    public static final int INTERVAL = 2400;

    /** Base item paths that never take a coating. */
    private static final Set<String> EXCLUDED_BASES = Set.of(
            "greataxe", "crescent_moon_axe", "brick_hammer", "greatshovel",
            "moonknight_greatsword_spectral", "katana_sheath", "black_knife");

    /**
     * One coating variant: its model number, wake name, flat weapon-damage add, the status it builds
     * up per hit (or {@code null}), the buildup amount and the rally strength.
     */
    public enum Kind {
        FIRE(1, "fiery", 1f, StatusType.FIRE, 2.0f, 0), POISON(2, "poisonous", 0f, StatusType.POISON, 4.0f, 0),
        LIGHTNING(3, "lightning", 0f, StatusType.LIGHTNING, 4.0f, 0), FROST(4, "frosty", 0f, StatusType.FROSTBITE, 4.0f, 0),
        BLOOD(5, "bloody", 0f, StatusType.BLEEDING, 2.0f, 0.05), SCULK(6, "dark", 0f, StatusType.DARK, 2.0f, 0.05),
        GRAVITY(7, "magic", 1f, null, 0f, 0), HOLY(8, "holy", 1f, null, 0f, 0),
        DEATH(13, "death", 1f, StatusType.DEATH, 2.0f, 0);

        public final int model; public final String wake; public final float damage;
        /** Status built up per landed hit while active, or {@code null}. */
        public final StatusType status; public final float buildup;
        public final double rally;
        Kind(int model, String wake, float damage, StatusType status, float buildup, double rally) {
            this.model = model; this.wake = wake; this.damage = damage; this.status = status;
            this.buildup = buildup;
            this.rally = rally;
        }
        /** Projectile palette for casting with this coating, or {@code null} if it casts none. */
        public SlashPalette projectile() {
            // Only GRAVITY and HOLY cast a projectile. All other kinds return null.
            return this == GRAVITY ? SlashPalette.MAGIC : this == HOLY ? SlashPalette.HOLY : null;
        }
        /** Resolve by kind name ("FIRE") or wake name ("fiery"), case-insensitive. */
        public static Kind parse(String name) {
            if (name == null) return null;
            // Both the constant name and the wake name match. "FIRE" and "fiery" both resolve to
            // FIRE. The lookup is a linear scan over the nine kinds.
            for (Kind k : values()) if (k.name().equalsIgnoreCase(name) || k.wake.equalsIgnoreCase(name)) return k;
            return null;
        }
    }

    /** Only vanilla swords/axes and er_animations blades may take a coating. */
    public static boolean eligible(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        Item item = stack.getItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) return false;
        // Vanilla items qualify by type alone, and the excluded-base list is not checked for them.
        if ("minecraft".equals(id.getNamespace()))
            return item instanceof SwordItem || item instanceof AxeItem;
        if (!"er_animations".equals(id.getNamespace())) return false;
        Item base = ERItems.baseOf(item);
        // A variant is judged by the path of its base item, so the exclusions and the "spear"
        // check cover every variant of a base. If there is no base, the item itself is used.
        ResourceLocation bid = BuiltInRegistries.ITEM.getKey(base == null ? item : base);
        if (bid == null || EXCLUDED_BASES.contains(bid.getPath())) return false;
        // A non-sword er_animations item qualifies only when its base path contains "spear".
        return item instanceof SwordItem || bid.getPath().contains("spear");
    }

    private static CompoundTag read(ItemStack stack) {
        // This works on a copy of the tag, so changes made to the result do nothing until store()
        // writes them back.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(TAG);
    }

    private static void store(ItemStack stack, CompoundTag data) {
        CompoundTag all = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        all.put(TAG, data);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(all));
    }

    /**
     * This overload ignores "until", so it can still report true after a coating has expired but
     * before tick() clears it.
     */
    public static boolean active(ItemStack stack) {
        return eligible(stack) && read(stack).getBoolean("active");
    }

    /** Whether the coating is on and has not yet expired at {@code now}. */
    public static boolean active(ItemStack stack, long now) {
        if (!eligible(stack)) return false;
        CompoundTag data = read(stack);
        return data.getBoolean("active") && now < data.getLong("until");
    }

    /** The active coating kind, or {@code null} if none is on or the stored kind is unknown. */
    public static Kind kind(ItemStack stack) {
        if (!eligible(stack)) return null;
        CompoundTag data = read(stack);
        // A stored kind of "" (set by tick() for a natural wake that matches no Kind) resolves to
        // null. The coating can then be active with no Kind.
        return data.getBoolean("active") ? Kind.parse(data.getString("kind")) : null;
    }

    /** Custom-model for the held blade. Non-zero only while a coating is currently active. */
    public static float model(ItemStack stack, long now) {
        if (!eligible(stack)) return 0f;
        CompoundTag data = read(stack);
        if (!data.getBoolean("active") || now >= data.getLong("until")) return 0f;
        // When the stored kind does not resolve, the natural wake picks the model. This covers
        // wakes like "glintstone" that have no Kind constant.
        Kind k = Kind.parse(data.getString("kind"));
        if (k != null) return k.model;
        String natural = naturalWake(stack);
        return switch (natural == null ? "" : natural) {
            case "glintstone" -> 9f; case "occult" -> 10f; case "frenzy" -> 11f;
            case "velvet" -> 12f; case "death" -> 13f; default -> 0f;
        };
    }

    /** Wake name of the active coating, falling back to the natural wake; {@code null} if none is on. */
    public static String wake(ItemStack stack) {
        if (!eligible(stack)) return null;
        CompoundTag data = read(stack);
        if (!data.getBoolean("active")) return null;
        Kind k = Kind.parse(data.getString("kind"));
        return k != null ? k.wake : naturalWake(stack);
    }

    public static double rallyStrength(ItemStack stack) {
        Kind k = kind(stack);
        return k == null ? 0.0 : k.rally;
    }

    /** The active coating's flat weapon-damage add, 0 otherwise. */
    public static float flatDamage(ItemStack stack) {
        Kind k = kind(stack);
        return k == null ? 0f : k.damage;
    }

    /** True while the active coating was applied manually, not by a natural wake. */
    public static boolean manual(ItemStack stack) {
        if (!eligible(stack)) return false;
        CompoundTag data = read(stack);
        return data.getBoolean("active") && !data.getBoolean("automatic");
    }

    /** Arm {@code name} for {@link #DURATION} ticks; starts the automatic timer if it has none yet. */
    public static boolean apply(ItemStack stack, String name, long now) {
        // A name that resolves to no Kind, or an ineligible stack, returns false and writes
        // nothing.
        Kind k = Kind.parse(name);
        if (!eligible(stack) || k == null) return false;
        CompoundTag data = read(stack);
        data.putBoolean("active", true);
        // A manual apply always clears "automatic", even when it replaces an automatic coating.
        data.putBoolean("automatic", false);
        data.putString("kind", k.name());
        data.putLong("until", now + DURATION);
        // An existing "next" is kept, so applying a coating by hand never pushes back the natural
        // re-apply schedule.
        if (!data.contains("next")) data.putLong("next", now + INTERVAL);
        store(stack, data);
        return true;
    }

    /** Turn the current coating off immediately. */
    public static void consume(ItemStack stack) {
        // Only "active" is cleared. Kind, until and next stay, so the automatic timer keeps
        // running.
        CompoundTag data = read(stack); data.putBoolean("active", false); store(stack, data);
    }

    /** Expire a finished coating and re-apply the natural wake when its interval is due. */
    public static void tick(ItemStack stack, long now) {
        if (!eligible(stack)) return;
        CompoundTag data = read(stack); boolean changed = false;
        // Expiry is checked first, so a coating that ends on this tick can be replaced by a
        // natural re-apply in the same call.
        if (data.getBoolean("active") && now >= data.getLong("until")) {
            data.putBoolean("active", false); changed = true;
        }
        String natural = naturalWake(stack);
        // A stack with no "next" yet counts as due right away. A weapon with a natural wake is
        // coated on its first tick.
        if (natural != null && (!data.contains("next") || now >= data.getLong("next"))) {
            // An active coating, manual or automatic, is left as it is. Only the timer below moves
            // forward.
            if (!data.getBoolean("active")) {
                Kind k = Kind.parse(natural); data.putString("kind", k == null ? "" : k.name());
                data.putBoolean("active", true); data.putBoolean("automatic", true);
                data.putLong("until", now + DURATION);
            }
            // The interval is reset even when nothing was applied. A natural re-apply that was
            // blocked waits a full 2400 ticks.
            data.putLong("next", now + INTERVAL); changed = true;
        }
        if (changed) store(stack, data);
    }

    /**
     * The weapon's natural wake: an elemental weapon property's id, or a legendary greatsword's
     * unique-power wake key; {@code null} otherwise.
     */
    public static String naturalWake(ItemStack stack) {
        WeaponProperty p = WeaponProperties.get(stack);
        if (p != null && p.elemental()) return p.id();
        // An elemental weapon property takes priority over a legendary power's wake key.
        if (stack.getItem() instanceof LegendaryGreatswordItem g) return g.power().wakeKey();
        return null;
    }
}
