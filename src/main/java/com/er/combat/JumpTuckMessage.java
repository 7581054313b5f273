package com.er.combat;

import com.er.status.ERNetwork;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Pose;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: the player tucked its legs in mid-jump (or stretched them out again), so the
 * server gives it the crouched, lower body the client already shows.
 */
public record JumpTuckMessage(boolean tucked) implements CustomPacketPayload {
    public static final Type<JumpTuckMessage> TYPE = new Type<>(ERNetwork.id("jump_tuck"));
    /**
     * The wire form is a single boolean.
     */
    public static final StreamCodec<ByteBuf, JumpTuckMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, JumpTuckMessage::tucked,
            JumpTuckMessage::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(JumpTuckMessage msg, IPayloadContext ctx) {
        // The flag alone picks the pose: true crouches and false stands, whatever the pose was.
        ctx.player().setPose(msg.tucked ? Pose.CROUCHING : Pose.STANDING);
    }
}
