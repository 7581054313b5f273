package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's PoseStack: a stack of translate/scale poses (no matrices; renderers here only place quads).
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();
    private float[] pose = {0, 0, 0, 1};

    public void pushPose() { poses.push(pose.clone()); }

    public void popPose() { pose = poses.pop(); }

    public void translate(double x, double y, double z) {
        pose[0] += (float) x * pose[3];
        pose[1] += (float) y * pose[3];
        pose[2] += (float) z * pose[3];
    }

    public void scale(float x, float y, float z) { pose[3] *= x; }

    /** A point in this pose. */
    public float[] apply(float x, float y, float z) {
        return new float[] {pose[0] + x * pose[3], pose[1] + y * pose[3], pose[2] + z * pose[3]};
    }
}
