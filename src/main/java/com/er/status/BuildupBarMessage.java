/*
 * Carries one status's buildup from server to client so the HUD bar can show it: the status's
 * ordinal, stacks so far, the proc threshold, and whether it procced. The codec writes these as
 * three var-ints and a boolean, and the handler passes them to the client overlay.
 */
package com.er.status;

import com.er.client.BuildupBarOverlay;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server → client: a player's buildup of one status, for the buildup bar HUD. */
public record BuildupBarMessage(int statusOrdinal, int stacks, int threshold, boolean procced)
        implements CustomPacketPayload {
    public static final Type<BuildupBarMessage> TYPE = new Type<>(ERNetwork.id("buildup_bar"));
    /**
     * The composite codec writes and reads the fields in this order and rebuilds the record
     * through its constructor, so this list must keep the record's parameter order.
     */
    public static final StreamCodec<ByteBuf, BuildupBarMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, BuildupBarMessage::statusOrdinal,
            ByteBufCodecs.VAR_INT, BuildupBarMessage::stacks,
            ByteBufCodecs.VAR_INT, BuildupBarMessage::threshold,
            ByteBufCodecs.BOOL, BuildupBarMessage::procced,
            BuildupBarMessage::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(BuildupBarMessage msg, IPayloadContext ctx) {
        // Like OccultPoolMessage: the overlay is client-only, so it is only reached on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // The ordinal is a position in StatusType, so both sides need the same constant order.
            BuildupBarOverlay.update(msg.statusOrdinal, msg.stacks, msg.threshold, msg.procced);
        }
    }
}
