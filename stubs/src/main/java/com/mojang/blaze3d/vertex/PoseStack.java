package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's PoseStack: a stack of transforms (JOML matrices), as renderers push, move and turn them.
import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    private Pose pose = new Pose(new Matrix4f());

    /** One entry of the stack: its transform. */
    public record Pose(Matrix4f pose) {}

    public void pushPose() {
        poses.push(pose);
        pose = new Pose(new Matrix4f(pose.pose()));
    }

    public void popPose() { pose = poses.pop(); }

    public Pose last() { return pose; }

    public void translate(double x, double y, double z) { pose.pose().translate((float) x, (float) y, (float) z); }

    /**
     * No normals are turned here, unlike blaze3d's PoseStack.
     */
    public void mulPose(Quaternionf rotation) { pose.pose().rotate(rotation); }
}
