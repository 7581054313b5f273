package com.er.weapon;

import com.er.registry.ERItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Blade reaches for the colossal weapons, and which of them count as colossal. */
public final class ColossalGreatsword {
    private ColossalGreatsword() {
    }

    /**
     * This constant is not read by any method.
     */
    private static final double HELD_CLOSER = 0.05641;
    private static final double MARGIN = 0.05;
    public static final int SEGMENTS = 4;

    /** A blade's reach along z, from its guard to its tip. */
    public record Reach(String name, double guardZ, double tipZ) {
        /** Half the blade's length, padded by the margin at both ends. */
        public double halfLength() {
            // Example for GENERIC: (0.43241 + 2.37559) / 2 = 1.404.
            return (guardZ + MARGIN - (tipZ - MARGIN)) / 2;
        }

        /** The midpoint of the padded blade. */
        public double centerZ() {
            // Example for GENERIC: (0.43241 - 2.37559) / 2 = -0.97159. Tips lie at negative z.
            return (guardZ + MARGIN + (tipZ - MARGIN)) / 2;
        }
    }

    public static final Reach GENERIC = new Reach("generic",
            0.38241, -2.32559);
    public static final Reach FULL_DIAGONAL = new Reach("full_diagonal",
            0.32541000000000003, -2.83359);
    public static final Reach TACHI = new Reach("tachi",
            0.38241, -2.77659);
    public static final Reach TACHI_SHORT = new Reach("tachi_short",
            0.26941, -2.66359);
    public static final Reach LEGENDARY_FULL = new Reach("legendary_full",
            FULL_DIAGONAL.guardZ(), -3.00626278);
    public static final Reach MORGOTT = new Reach("morgott",
            TACHI.guardZ(), -2.37016487);
    public static final Reach RADAHN = new Reach("radahn",
            TACHI.guardZ(), -2.20083237);
    public static final Reach MALENIA = new Reach("malenia",
            0.0, -2.29135299);

    /**
     * ColossusCollider builds one box set per entry here, so a Reach left out of this list has no
     * boxes.
     */
    public static final List<Reach> REACHES = List.of(
            GENERIC, FULL_DIAGONAL, TACHI, TACHI_SHORT, LEGENDARY_FULL, MORGOTT, RADAHN, MALENIA);

    /** Every weapon with a known reach. */
    private static final List<Entry> TABLE = List.of(
            new Entry(() -> ERItems.ASTORA_COLOSSAL_GREATSWORD, FULL_DIAGONAL),
            new Entry(() -> ERItems.CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD, FULL_DIAGONAL),
            new Entry(() -> ERItems.LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, FULL_DIAGONAL),
            new Entry(() -> ERItems.TROLL_KNIGHTS_COLOSSAL_SWORD, FULL_DIAGONAL),
            new Entry(() -> ERItems.WATCHDOGS_COLOSSAL_GREATSWORD, FULL_DIAGONAL),
            new Entry(() -> ERItems.ZWEIHANDER, FULL_DIAGONAL),
            new Entry(() -> ERItems.MALIKETHS_BLACK_BLADE, LEGENDARY_FULL),
            new Entry(() -> ERItems.ANCIENT_METEORIC_ORE_GREATSWORD, LEGENDARY_FULL),
            new Entry(() -> ERItems.ROYAL_GREATSWORD, LEGENDARY_FULL),
            // Reach only; these are not reported as colossal.
            new Entry(() -> ERItems.RADAHNS_GREATSWORD, RADAHN, false),
            new Entry(() -> ERItems.MORGOTTS_CURSED_SWORD, MORGOTT, false),
            new Entry(() -> ERItems.HAND_OF_MALENIA, MALENIA, false),
            new Entry(() -> ERItems.DISMOUNTER, TACHI, false),
            new Entry(() -> ERItems.BLOODHOUNDS_FANG, TACHI, false),
            new Entry(() -> ERItems.HEFTY_SCIMITAR, TACHI_SHORT, false),
            new Entry(() -> ERItems.CRESCENT_MOON_AXE, TACHI, false),
            new Entry(() -> ERItems.GREATAXE, TACHI, false),
            new Entry(() -> ERItems.BRICK_HAMMER, TACHI, false),
            new Entry(() -> ERItems.GREATSHOVEL, TACHI, false)
    );

    /** One table entry. {@code colossal} marks the entries {@link #is(Item)} reports. */
    private record Entry(Supplier<DeferredHolder<Item, Item>> item, Reach reach, boolean colossal) {
        Entry(Supplier<DeferredHolder<Item, Item>> item, Reach reach) {
            // Two-argument entries count as colossal.
            this(item, reach, true);
        }

        Item get() {
            // The supplier defers the lookup until after ERItems is populated; a null holder is
            // skipped.
            var holder = item.get();
            return holder == null ? null : holder.get();
        }
    }

    /** True for a stack whose item, or its base, is a colossal entry. */
    public static boolean is(ItemStack stack) {
        return stack != null && !stack.isEmpty() && is(stack.getItem());
    }

    public static boolean is(Item item) {
        Entry entry = entryOf(item);
        return entry != null && entry.colossal();
    }

    /** A blade's reach, or null when it has none. */
    public static Reach reachOf(ItemStack stack) {
        return stack == null || stack.isEmpty() ? null : reachOf(stack.getItem());
    }

    public static Reach reachOf(Item item) {
        Entry entry = entryOf(item);
        return entry == null ? null : entry.reach();
    }

    private static Entry entryOf(Item item) {
        if (item == null) {
            return null;
        }
        // Match the item itself or the base it derives from.
        Item base = ERItems.baseOf(item);
        // Table order decides which entry wins when the item and its base match different entries.
        for (Entry entry : TABLE) {
            Item held = entry.get();
            if (held != null && (item == held || base == held)) {
                return entry;
            }
        }
        return null;
    }
}
