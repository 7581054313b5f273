package net.minecraft.world.level;

// Stand-in for Minecraft's ItemLike: anything that names an item.
import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
