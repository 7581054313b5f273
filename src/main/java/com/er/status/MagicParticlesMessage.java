package com.er.status;

import com.er.vfx.VfxDensity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

/**
 * Client → server: magic particles the client drew at a point (a cast, a glintstone hit),
 * so the server sends them on to everyone nearby. The point must lie near the sender, and the
 * count is capped, since the client is not trusted with more.
 */
public record MagicParticlesMessage(double x, double y, double z, int count) implements CustomPacketPayload {
    public static final Type<MagicParticlesMessage> TYPE = new Type<>(ERNetwork.id("magic_particles"));
    public static final StreamCodec<ByteBuf, MagicParticlesMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, MagicParticlesMessage::x,
            ByteBufCodecs.DOUBLE, MagicParticlesMessage::y,
            ByteBufCodecs.DOUBLE, MagicParticlesMessage::z,
            ByteBufCodecs.VAR_INT, MagicParticlesMessage::count,
            MagicParticlesMessage::new);

    /** Farthest a sender may place its particles. */
    private static final double REACH = 16.0;
    /** Most particles one message may send. */
    private static final int MAX_COUNT = 24;
    /** Glintstone blue. */
    private static final DustParticleOptions MAGIC = new DustParticleOptions(new Vector3f(0.36f, 0.66f, 0.91f), 1.0f);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(MagicParticlesMessage msg, IPayloadContext ctx) {
        // A count of 0 or less is refused, since VfxDensity would still draw one velocity-style
        // particle for 0.
        if (!(ctx.player().level() instanceof ServerLevel sl) || msg.count <= 0) return;
        // Distance runs from the sender's feet to the point; anything past REACH is silently
        // ignored.
        if (ctx.player().position().distanceTo(new Vec3(msg.x, msg.y, msg.z)) > REACH) return;
        // The count is clamped to MAX_COUNT, and the per-level budget may still drop the send.
        VfxDensity.send(sl, MAGIC, msg.x, msg.y, msg.z, Math.min(msg.count, MAX_COUNT), 0.2, 0.2, 0.2, 0.02);
    }
}
