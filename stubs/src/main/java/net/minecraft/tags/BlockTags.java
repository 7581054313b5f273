package net.minecraft.tags;

// Stand-in for Minecraft's BlockTags: the block tags the mod names.
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL =
        TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("incorrect_for_netherite_tool"));
}
