package net.minecraft.world.level.storage.loot.entries;

// Stand-in for Minecraft's LootItem: a loot pool entry that drops one item.
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public record LootItem(Item item) {
    /**
     * Returns the entry itself, where Minecraft returns a builder.
     */
    public static LootItem lootTableItem(ItemLike item) { return new LootItem(item.asItem()); }
}
