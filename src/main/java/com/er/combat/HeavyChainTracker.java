package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The heavy chain of each player: a heavy that follows another heavy (with no basic attack in
 * between) plays the second heavy clips. A basic attack resets the chain.
 */
public final class HeavyChainTracker {
    private static final Map<UUID, Long> LAST_HEAVY = new ConcurrentHashMap<>();

    private HeavyChainTracker() {}

    public static void landed(UUID player, long gameTime) { LAST_HEAVY.put(player, gameTime); }

    public static boolean isChained(UUID player) { return LAST_HEAVY.containsKey(player); }

    /** Clears the heavy chain for this player. */
    public static void reset(UUID player) { LAST_HEAVY.remove(player); }
}
