package com.er.combat;

import com.er.status.ERNetwork;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client → server: the player clicked the off-hand attack; the server runs {@link LeftHandCombat#attack}. */
public record LeftAttackMessage() implements CustomPacketPayload {
    /**
     * The payload has no fields, so this one object stands for every click.
     */
    public static final LeftAttackMessage INSTANCE = new LeftAttackMessage();
    public static final Type<LeftAttackMessage> TYPE = new Type<>(ERNetwork.id("left_attack"));
    /** The click carries nothing: the server reads the rest off the player. */
    public static final StreamCodec<ByteBuf, LeftAttackMessage> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LeftAttackMessage msg, IPayloadContext ctx) {
        // Acts only for a server-side player. Any other context player is ignored.
        if (ctx.player() instanceof ServerPlayer player) LeftHandCombat.attack(player);
    }
}
