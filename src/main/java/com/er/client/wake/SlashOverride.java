package com.er.client.wake;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * Wakes started by the server for slash arts ({@code SlashMessage}): while one runs, the caster's
 * trails shed that wake as a slash, whatever the weapon carries.
 */
public final class SlashOverride {
    /** The override's wake key and the caster tick it ends on. */
    public record Entry(String wakeKey, int until) {}

    /** Keyed weakly, so an unloaded caster drops its entry. */
    private static final Map<LivingEntity, Entry> ACTIVE = new WeakHashMap<>();

    private SlashOverride() {}

    /** Starts (or replaces) the caster's override for {@code ticks} of its own ticks. */
    public static void start(LivingEntity caster, String wakeKey, int ticks) {
        // A new start replaces any running override. At tickCount 100 with 20 ticks, it ends after
        // tick 120.
        ACTIVE.put(caster, new Entry(wakeKey, caster.tickCount + ticks));
    }

    /** The running override, or null once it has ended. */
    public static Entry get(LivingEntity living) {
        Entry entry = ACTIVE.get(living);
        if (entry == null) return null;
        // Expiry is only checked on lookup. An entry no one asks for stays until its caster is
        // garbage-collected.
        if (living.tickCount > entry.until()) {
            ACTIVE.remove(living);
            return null;
        }
        return entry;
    }
}
