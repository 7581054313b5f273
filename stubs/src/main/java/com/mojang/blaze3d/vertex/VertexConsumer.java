package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's VertexConsumer: takes vertices; the recorder below keeps them instead of drawing.
import java.util.ArrayList;
import java.util.List;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(float r, float g, float b, float a);

    /** A consumer that records every vertex and its colour. */
    final class Recorder implements VertexConsumer {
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
