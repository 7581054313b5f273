package net.minecraft.world.item;

// Stand-in for Minecraft's Items: the vanilla items the mod names in code, recipe configs and recipe data, registered by id,
// and a vanilla blade, of the kind the mod's coatings take by its type.
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    public static final Item AIR = register("air");
    public static final Item STICK = register("stick");
    public static final Item STRING = register("string");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item GOLD_BLOCK = register("gold_block");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item STONE = register("stone");
    /**
     * No attributes are given, so stacks of this sword carry no modifiers, unlike Minecraft, where
     * it has iron-tier attack damage and speed.
     */
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties()));

    static {
        // The remaining ingredients the recipe grids name by id only.
        for (String id : new String[] {"flint", "coal", "deepslate", "quartz", "lapis_lazuli", "diamond", "bone",
                "leather", "amethyst_shard", "blue_ice", "nether_star", "echo_shard", "heart_of_the_sea", "dragon_breath"})
            register(id);
    }

    private static Item register(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
    }

    /** Called by the game's bootstrap so the vanilla items exist before any mod looks one up. */
    public static void bootstrap() {}
}
