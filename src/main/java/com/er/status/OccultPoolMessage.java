/*
 * Carries the occult pool level and a tick count from server to client, which ERNetwork registers
 * as a play-to-client channel and sendOccultPool builds, and on receipt passes both values to the
 * client overlay. Only the two record fields travel on the wire.
 */
package com.er.status;

import com.er.client.OccultRestoreOverlay;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server → client: the occult spellcasting pool level. */
public record OccultPoolMessage(float pool, int ticksRemaining) implements CustomPacketPayload {
    public static final Type<OccultPoolMessage> TYPE = new Type<>(ERNetwork.id("occult_pool"));
    /**
     * Fields are written and read in the listed order, float then VarInt, and the final
     * constructor reference receives them in that same order, so reordering one side alone breaks
     * decoding.
     */
    public static final StreamCodec<ByteBuf, OccultPoolMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, OccultPoolMessage::pool,
            ByteBufCodecs.VAR_INT, OccultPoolMessage::ticksRemaining,
            OccultPoolMessage::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OccultPoolMessage msg, IPayloadContext ctx) {
        // The dist check keeps the client-only overlay class from being reached on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            OccultRestoreOverlay.update(msg.pool, msg.ticksRemaining);
        }
    }
}
