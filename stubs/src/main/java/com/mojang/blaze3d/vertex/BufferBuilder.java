package com.mojang.blaze3d.vertex;

// Stand-in for blaze3d's BufferBuilder: a vertex buffer; here it records its vertices and nothing is drawn.
public class BufferBuilder extends VertexConsumer.Recorder {
}
