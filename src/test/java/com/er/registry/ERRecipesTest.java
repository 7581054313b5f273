/*
 * Checks that the claymore recipe can be replaced through ERRecipeConfig. A valid configured grid
 * crafts the claymore and turns off the built-in shape. A grid naming an unregistered item is
 * refused, and the built-in recipe stays. Recipes are loaded once for the mod's namespace. Each
 * configure call rewrites the spec and posts a reload event, so the listener applies the new grid.
 */
package com.er.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.er.ModFixture;
import com.er.config.ERRecipeConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ERRecipesTest {
    /**
     * Shared by both tests and loaded once, after the fixture has started the mod.
     */
    private static RecipeManager recipes;

    @BeforeAll
    static void load() {
        ModFixture.start();
        recipes = RecipeManager.load("er_animations");
    }

    /**
     * Takes up to nine items row by row, with null for an empty slot, and lays them into a 3 by 3
     * crafting input.
     */
    private static CraftingInput grid(Item... slots) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Item item : slots) stacks.add(item == null ? ItemStack.EMPTY : new ItemStack(item));
        return CraftingInput.of(3, 3, stacks);
    }

    private static Item craft(CraftingInput input) {
        // Turns a failed recipe lookup into null, so a grid that crafts nothing can be checked
        // with assertNull.
        return recipes.getCraftingRecipeFor(input, new Level(false)).map(r -> r.assemble(input).getItem()).orElse(null);
    }

    private static void configure(List<String> claymoreGrid) {
        // Starts from the spec's defaults, so only the claymore grid differs from the default
        // values.
        Config values = ERRecipeConfig.SPEC.defaults();
        values.set(List.of("recipes", "claymore", "grid"), claymoreGrid);
        ERRecipeConfig.SPEC.acceptConfig(values);
        // Posts a Reloading event for the common recipes config, which makes the listener read the
        // grid just accepted.
        ModFixture.start().modBus().post(new ModConfigEvent.Reloading(
                new ModConfig(ModConfig.Type.COMMON, ERRecipeConfig.SPEC, "er_animations", "er_animations-recipes.toml")));
    }

    // the claymore's built-in pattern (the current default grid)
    private static final CraftingInput BUILT_IN = grid(null, Items.IRON_INGOT, Items.IRON_INGOT,
            null, Items.IRON_NUGGET, Items.IRON_INGOT, Items.STICK, null, null);

    @Test
    void configuredGridCraftsTheWeapon() {
        // Nine strings, one per slot row by row, with "" for an empty slot. This grid is two gold
        // ingots stacked in the middle column over a stick.
        configure(List.of("", "minecraft:gold_ingot", "", "", "minecraft:gold_ingot", "", "", "minecraft:stick", ""));
        assertSame(ERItems.CLAYMORE.get(), craft(grid(null, Items.GOLD_INGOT, null, null, Items.GOLD_INGOT, null, null, Items.STICK, null)));
        // Once a configured grid is accepted, the built-in claymore pattern no longer crafts.
        assertNull(craft(BUILT_IN));
    }

    @Test
    void refusedGridFallsBackToTheBuiltInRecipe() {
        // an unregistered item refuses the whole grid
        configure(List.of("", "minecraft:gold_ingot", "", "", "minecraft:no_such_item", "", "", "minecraft:stick", ""));
        assertSame(ERItems.CLAYMORE.get(), craft(BUILT_IN));
        // a grid naming another of the mod's weapons crafts from it
        assertSame(ERItems.BASTARD_SWORD.get(), craft(grid(Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                null, ERItems.CLAYMORE.get(), null, null, Items.IRON_NUGGET, null)));
    }
}
