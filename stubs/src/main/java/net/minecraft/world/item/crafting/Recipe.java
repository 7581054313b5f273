package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's Recipe: matches an input and builds its result.
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<I> {
    boolean matches(I input, Level level);

    /** The result for this input (the game also passes a registry lookup, unused here). */
    ItemStack assemble(I input);

    ItemStack getResultItem();

    RecipeSerializer<?> getSerializer();
}
