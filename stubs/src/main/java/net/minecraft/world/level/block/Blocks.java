package net.minecraft.world.level.block;

// Stand-in for Minecraft's Blocks: the vanilla blocks the mod uses, registered under their ids.
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block WATER = register("water");

    private static Block register(String path) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), new Block());
    }
}
