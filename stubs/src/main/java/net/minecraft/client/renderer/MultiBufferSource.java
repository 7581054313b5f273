package net.minecraft.client.renderer;

// Stand-in for Minecraft's MultiBufferSource: a vertex buffer per render type; the recorder keeps what was drawn.
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    final class Recorder implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recorder());
        }
    }
}
