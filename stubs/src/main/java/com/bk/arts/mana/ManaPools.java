package com.bk.arts.mana;

// Stand-in for BK's Weapon Arts ManaPools: each player's mana pool, which spends or refuses.
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class ManaPools {
    /** A fresh pool holds this much mana. */
    private static final float CAPACITY = 100.0F;
    private static final Map<UUID, Float> POOLS = new ConcurrentHashMap<>();

    private ManaPools() {}

    /** Spends the cost when the pool holds it; otherwise spends nothing and refuses. */
    public static boolean tryConsume(ServerPlayer player, float cost) {
        float pool = POOLS.getOrDefault(player.getUUID(), CAPACITY);
        if (cost > pool) return false;
        POOLS.put(player.getUUID(), pool - cost);
        return true;
    }
}
