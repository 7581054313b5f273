package net.minecraft.world.phys.shapes;

// Stand-in for Minecraft's VoxelShape: a collision shape, here one box.
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }

    public AABB bounds() { return box; }
}
