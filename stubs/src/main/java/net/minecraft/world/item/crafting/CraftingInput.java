package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's CraftingInput: the stacks of a crafting grid, row by row.
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        return new CraftingInput(width, height, List.copyOf(items));
    }

    public ItemStack getItem(int column, int row) { return items.get(column + row * width); }

    public int size() { return items.size(); }
}
