package com.er.combat;

import com.er.client.wake.SlashOverride;
import com.er.status.ERNetwork;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client: an elemental slash began ({@link ElementalSlash#begin}); the caster's blade
 * wake follows {@code wakeKey} for {@code ticks}, through the client's {@link SlashOverride}.
 */
public record SlashMessage(int entityId, String wakeKey, int ticks) implements CustomPacketPayload {
    public static final Type<SlashMessage> TYPE = new Type<>(ERNetwork.id("slash"));
    /**
     * Codec field order is wire order. Both ends must share it.
     */
    public static final StreamCodec<ByteBuf, SlashMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SlashMessage::entityId,
            ByteBufCodecs.STRING_UTF8, SlashMessage::wakeKey,
            ByteBufCodecs.VAR_INT, SlashMessage::ticks,
            SlashMessage::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SlashMessage msg, IPayloadContext ctx) {
        // The wake is client-only code, kept off a dedicated server like the HUD messages.
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        // The caster is looked up in the receiving player's level; one not loaded there has no wake to draw.
        if (ctx.player().level().getEntity(msg.entityId) instanceof LivingEntity caster) {
            // ticks passes through unchanged from the server.
            SlashOverride.start(caster, msg.wakeKey, msg.ticks);
        }
    }
}
