package com.er.registry;

import com.er.config.ERRecipeConfig;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The weapon crafting recipe: a 3x3 grid read from {@link ERRecipeConfig} under the recipe's
 * {@code grid} name, or the recipe file's own built-in pattern whenever the config refuses it.
 * The grid is read at match time, so an edited config takes effect without re-registering.
 */
public final class ERRecipes {
    private ERRecipes() {}

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "er_animations");

    /** {@code "type": "er_animations:weapon"} in the recipe data. */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> WEAPON =
            SERIALIZERS.register("weapon", () -> (RecipeSerializer<WeaponRecipe>) WeaponRecipe::fromJson);

    public static void register(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }

    /**
     * @param grid     the weapon's name in the recipes config
     * @param builtIn  nine slots, row by row; {@link Ingredient#EMPTY} is an empty slot
     * @param result   the crafted weapon
     */
    public record WeaponRecipe(String grid, List<Ingredient> builtIn, Item result) implements Recipe<CraftingInput> {

        /** Reads {@code grid}, a three-row {@code pattern} of three characters, its {@code key} and the {@code result} id. */
        static WeaponRecipe fromJson(JsonObject json) {
            JsonObject key = json.getAsJsonObject("key");
            List<Ingredient> slots = new ArrayList<>(9);
            for (var row : json.getAsJsonArray("pattern")) {
                String line = row.getAsString();
                if (line.length() != 3) throw new IllegalArgumentException("Pattern rows must be 3 wide: '" + line + "'");
                for (char c : line.toCharArray()) {
                    slots.add(c == ' ' ? Ingredient.EMPTY : Ingredient.of(item(key.getAsJsonObject(String.valueOf(c)).get("item").getAsString())));
                }
            }
            if (slots.size() != 9) throw new IllegalArgumentException("Pattern must have 3 rows");
            return new WeaponRecipe(json.get("grid").getAsString(), List.copyOf(slots),
                    item(json.getAsJsonObject("result").get("id").getAsString()));
        }

        private static Item item(String id) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            if (item == null) throw new IllegalArgumentException("Unknown item " + id);
            return item;
        }

        /** The configured grid when the config accepts it, else the built-in pattern. */
        public List<Ingredient> slots() {
            List<Item> configured = ERRecipeConfig.grid(grid);
            if (configured == null) return builtIn;
            List<Ingredient> out = new ArrayList<>(9);
            for (Item item : configured) out.add(item == null ? Ingredient.EMPTY : Ingredient.of(item));
            return out;
        }

        /** Slot for slot on a full 3x3 table, as the config describes its grids. */
        @Override
        public boolean matches(CraftingInput input, Level level) {
            if (input.width() != 3 || input.height() != 3) return false;
            List<Ingredient> slots = slots();
            for (int i = 0; i < 9; i++) if (!slots.get(i).test(input.items().get(i))) return false;
            return true;
        }

        @Override
        public ItemStack assemble(CraftingInput input) { return new ItemStack(result); }

        @Override
        public ItemStack getResultItem() { return new ItemStack(result); }

        @Override
        public RecipeSerializer<?> getSerializer() { return WEAPON.get(); }
    }
}
