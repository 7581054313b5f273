package com.er.combat;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The heavy chain of each player: a heavy that follows another heavy (with no basic attack in
 * between) plays the second heavy clips. A basic attack resets the chain.
 */
public final class HeavyChainTracker {
    /**
     * Membership alone marks a chained player. Entries stay until reset.
     */
    private static final Set<UUID> CHAINED = ConcurrentHashMap.newKeySet();

    private HeavyChainTracker() {}

    /**
     * Landing again while already chained changes nothing.
     */
    public static void landed(UUID player) { CHAINED.add(player); }

    public static boolean isChained(UUID player) { return CHAINED.contains(player); }

    /** Clears the heavy chain for this player. */
    public static void reset(UUID player) { CHAINED.remove(player); }
}
