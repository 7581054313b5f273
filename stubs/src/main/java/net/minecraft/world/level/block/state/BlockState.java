package net.minecraft.world.level.block.state;

// Stand-in for Minecraft's BlockState: a block in its (default) state.
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    public boolean isAir() { return block == Blocks.AIR; }
}
