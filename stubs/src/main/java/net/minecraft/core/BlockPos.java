package net.minecraft.core;

// Stand-in for Minecraft's BlockPos: an integer block position.
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getY() { return y; }

    public BlockPos above() { return above(1); }

    public BlockPos above(int n) { return new BlockPos(x, y + n, z); }
}
