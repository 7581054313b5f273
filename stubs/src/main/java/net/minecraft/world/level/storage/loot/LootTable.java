package net.minecraft.world.level.storage.loot;

// Stand-in for Minecraft's LootTable (with NeoForge's named-pool access): the pools of one table.
import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public LootPool getPool(String name) {
        for (LootPool pool : pools) if (pool.getName().equals(name)) return pool;
        return null;
    }

    /** As NeoForge: a second pool under a name already in the table is refused. */
    public void addPool(LootPool pool) {
        // Unlike NeoForge, a frozen table is not refused.
        if (getPool(pool.getName()) != null)
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    public List<LootPool> pools() { return pools; }
}
