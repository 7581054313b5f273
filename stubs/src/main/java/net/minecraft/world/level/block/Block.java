package net.minecraft.world.level.block;

// Stand-in for Minecraft's Block: only a type for block tags here.
public class Block {
    private final net.minecraft.world.level.block.state.BlockState defaultState = new net.minecraft.world.level.block.state.BlockState(this);

    public net.minecraft.world.level.block.state.BlockState defaultBlockState() { return defaultState; }
}
