package net.minecraft.world.level.block;

// Stand-in for Minecraft's Block: a block type and its default state.
public class Block {
    private final net.minecraft.world.level.block.state.BlockState defaultState = new net.minecraft.world.level.block.state.BlockState(this);

    public net.minecraft.world.level.block.state.BlockState defaultBlockState() { return defaultState; }
}
