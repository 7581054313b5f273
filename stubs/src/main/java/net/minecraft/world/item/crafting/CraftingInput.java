package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's CraftingInput: the stacks of a crafting grid, row by row.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    /** The grid trimmed of its empty edge rows and columns, as the table hands it to recipes. */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            left = Math.min(left, i % width); right = Math.max(right, i % width);
            top = Math.min(top, i / width); bottom = Math.max(bottom, i / width);
        }
        if (right < 0) return new CraftingInput(0, 0, List.of());
        List<ItemStack> out = new ArrayList<>();
        for (int y = top; y <= bottom; y++) for (int x = left; x <= right; x++) out.add(items.get(x + y * width));
        return new CraftingInput(right - left + 1, bottom - top + 1, List.copyOf(out));
    }

    public int size() { return items.size(); }
}
