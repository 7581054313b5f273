package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Dodges per player: an attack soon after a dodge opens with the sneak attack. */
public final class SneakAttackTracker {
    /** Ticks after a dodge during which the first hit becomes the sneak attack. */
    static final int POST_DODGE_TICKS = 10;

    /**
     * Entries are never removed. Each dodge overwrites the last.
     */
    private static final Map<UUID, Long> LAST_DODGE = new ConcurrentHashMap<>();

    private SneakAttackTracker() {}

    public static void dodged(UUID player, long gameTime) { LAST_DODGE.put(player, gameTime); }

    public static boolean inPostDodgeWindow(UUID player, long gameTime) {
        Long dodge = LAST_DODGE.get(player);
        // Inclusive at both ends. A dodge at tick 100 qualifies attacks from tick 100 through 110.
        return dodge != null && gameTime - dodge <= POST_DODGE_TICKS;
    }
}
