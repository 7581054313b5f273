package com.er.registry;

import com.er.config.ERRecipeConfig;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The weapon crafting recipe: a 3x3 grid read from {@link ERRecipeConfig} under the recipe's
 * {@code grid} name, or the recipe file's own built-in pattern whenever the config refuses it.
 * Each grid is resolved once per load of the recipes config, so an edited config takes effect
 * without re-registering.
 */
public final class ERRecipes {
    private ERRecipes() {}

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "er_animations");

    /** {@code "type": "er_animations:weapon"} in the recipe data. */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> WEAPON =
            SERIALIZERS.register("weapon", () -> (RecipeSerializer<WeaponRecipe>) WeaponRecipe::fromJson);

    /** Each weapon's trimmed grid by its {@code grid} name, emptied whenever the recipes config loads. */
    private static final Map<String, Shape> SHAPES = new ConcurrentHashMap<>();

    public static void register(IEventBus modBus) {
        SERIALIZERS.register(modBus);
        modBus.addListener(ERRecipes::onModConfig);
    }

    private static void onModConfig(ModConfigEvent event) {
        // Only a load or reload of the recipes config clears the cache; the next matches rebuilds
        // each grid from slots().
        if (event.getConfig().getSpec() == ERRecipeConfig.SPEC) SHAPES.clear();
    }

    /** A 3x3 grid trimmed of its empty edge rows and columns, as the table trims its input. */
    private record Shape(int width, int height, List<Ingredient> cells) {
        static Shape of(List<Ingredient> nine) {
            // The bounds start inverted, so the first non-empty cell sets all four.
            int left = 3, right = -1, top = 3, bottom = -1;
            for (int i = 0; i < 9; i++) {
                if (nine.get(i).isEmpty()) continue;
                left = Math.min(left, i % 3); right = Math.max(right, i % 3);
                top = Math.min(top, i / 3); bottom = Math.max(bottom, i / 3);
            }
            List<Ingredient> cells = new ArrayList<>();
            for (int y = top; y <= bottom; y++) for (int x = left; x <= right; x++) cells.add(nine.get(x + y * 3));
            // With only the middle column filled (cells 1, 4, 7), this gives width 1 and height 3.
            // An all-empty grid gives width and height of -3 and no cells, which no input can
            // match.
            return new Shape(right - left + 1, bottom - top + 1, cells);
        }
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
                // Every row must be exactly three characters, spaces included.
                if (line.length() != 3) throw new IllegalArgumentException("Pattern rows must be 3 wide: '" + line + "'");
                for (char c : line.toCharArray()) {
                    // A space is an empty slot. Any other character must be in key with an item
                    // id, or the read fails.
                    slots.add(c == ' ' ? Ingredient.EMPTY : Ingredient.of(item(key.getAsJsonObject(String.valueOf(c)).get("item").getAsString())));
                }
            }
            // This is checked after all rows are read, so the wrong row count fails here; four
            // rows give 12 slots.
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
            // Null means the config refused this grid, so the built-in pattern is used.
            List<Item> configured = ERRecipeConfig.grid(grid);
            if (configured == null) return builtIn;
            List<Ingredient> out = new ArrayList<>(9);
            // A null entry is an empty slot. Shape.of reads nine entries, so the configured list
            // must hold nine.
            for (Item item : configured) out.add(item == null ? Ingredient.EMPTY : Ingredient.of(item));
            return out;
        }

        /** As a shaped recipe: the trimmed grid's shape, then cell for cell. */
        @Override
        public boolean matches(CraftingInput input, Level level) {
            // Cached by grid name, so recipes sharing a grid share one shape, and slots() is read
            // again only after the recipes config reloads.
            Shape shape = SHAPES.computeIfAbsent(grid, k -> Shape.of(slots()));
            // Compared on the trimmed areas, so a pattern matches wherever it sits in the table; a
            // mirrored layout is not accepted.
            if (input.width() != shape.width() || input.height() != shape.height()) return false;
            // Both the shape's cells and the input's items run row by row over the trimmed area.
            for (int i = 0; i < shape.cells().size(); i++) if (!shape.cells().get(i).test(input.items().get(i))) return false;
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
