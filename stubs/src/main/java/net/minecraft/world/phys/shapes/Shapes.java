package net.minecraft.world.phys.shapes;

// Stand-in for Minecraft's Shapes: makes collision shapes.
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}

    public static VoxelShape create(AABB box) { return new VoxelShape(box); }
}
