package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's Ingredient: a set of items a recipe slot accepts.
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(java.util.Arrays.stream(items).map(ItemLike::asItem).toList());
    }

    public boolean isEmpty() { return items.isEmpty(); }

    /** An empty ingredient matches only an empty slot. */
    @Override
    public boolean test(ItemStack stack) {
        // Null passes an empty ingredient here; Minecraft rejects null.
        return isEmpty() ? stack == null || stack.isEmpty() : stack != null && items.contains(stack.getItem());
    }
}
