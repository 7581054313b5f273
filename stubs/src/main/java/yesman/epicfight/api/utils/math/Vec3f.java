package yesman.epicfight.api.utils.math;

// Stand-in for Epic Fight's Vec3f: a float vector, used here as a rotation axis.
public class Vec3f {
    public static final Vec3f Y_AXIS = new Vec3f(0, 1, 0);
    public final float x;
    public final float y;
    public final float z;

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
