package net.minecraft.world.phys;

// Stand-in for Minecraft's AABB: an axis-aligned box given by two corners.
public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }

    public AABB move(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }

    public AABB move(Vec3 d) { return move(d.x, d.y, d.z); }

    /** This box grown to cover its sweep by the movement. */
    public AABB expandTowards(Vec3 d) {
        return new AABB(minX + Math.min(0, d.x), minY + Math.min(0, d.y), minZ + Math.min(0, d.z),
                maxX + Math.max(0, d.x), maxY + Math.max(0, d.y), maxZ + Math.max(0, d.z));
    }

    /**
     * How far the mover may go along one axis (0 = Y, 1 = X, 2 = Z) before it meets this box: the step
     * shortened to the gap when the two overlap on the other axes and this box lies ahead.
     */
    public double clip(AABB mover, int axis, double step) {
        double[] lo = {minY, minX, minZ}, hi = {maxY, maxX, maxZ}, mLo = {mover.minY, mover.minX, mover.minZ}, mHi = {mover.maxY, mover.maxX, mover.maxZ};
        for (int other = 0; other < 3; other++) if (other != axis && (mHi[other] <= lo[other] || mLo[other] >= hi[other])) return step;
        if (step > 0 && mHi[axis] <= lo[axis]) return Math.min(step, lo[axis] - mHi[axis]);
        if (step < 0 && mLo[axis] >= hi[axis]) return Math.max(step, hi[axis] - mLo[axis]);
        return step;
    }

    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
