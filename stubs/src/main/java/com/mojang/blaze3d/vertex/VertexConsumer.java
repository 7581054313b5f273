package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's VertexConsumer: takes vertices; the recorder below keeps them instead of drawing.
import java.util.ArrayList;
import java.util.List;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(float r, float g, float b, float a);

    /** The point placed by a pose of the stack. */
    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        org.joml.Vector3f at = pose.pose().transformPosition(x, y, z, new org.joml.Vector3f());
        return addVertex(at.x, at.y, at.z);
    }

    /** Texture, overlay, light and normal of the vertex: the real entity formats need them; nothing here reads them. */
    default VertexConsumer setUv(float u, float v) { return this; }

    default VertexConsumer setOverlay(int overlay) { return this; }

    default VertexConsumer setLight(int light) { return this; }

    default VertexConsumer setNormal(float x, float y, float z) { return this; }

    /** A consumer that records every vertex and its colour. */
    class Recorder implements VertexConsumer {
        public final List<float[]> vertices = new ArrayList<>();

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new float[] {x, y, z, 1, 1, 1, 1});
            return this;
        }

        @Override
        public VertexConsumer setColor(float r, float g, float b, float a) {
            float[] v = vertices.get(vertices.size() - 1);
            v[3] = r; v[4] = g; v[5] = b; v[6] = a;
            return this;
        }
    }
}
