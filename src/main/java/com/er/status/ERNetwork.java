package com.er.status;

import com.er.combat.JumpTuckMessage;
import com.er.combat.LeftAttackMessage;
import com.er.combat.SlashMessage;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Custom payload registration and guarded send helpers. Channels are registered as
 * optional, and every send checks {@link #canReceive} first, so peers without a channel
 * never receive its payloads.
 */
public final class ERNetwork {
    /** Payload protocol version. */
    private static final String VERSION = "2";

    private ERNetwork() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(ERNetwork::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // optional(): peers without these channels can still connect.
        PayloadRegistrar registrar = event.registrar(VERSION).optional();
        registrar.playToClient(BuildupBarMessage.TYPE,           BuildupBarMessage.STREAM_CODEC,           BuildupBarMessage::handle);
        registrar.playToClient(OccultPoolMessage.TYPE,           OccultPoolMessage.STREAM_CODEC,           OccultPoolMessage::handle);
        registrar.playToServer(LeftAttackMessage.TYPE,      LeftAttackMessage.STREAM_CODEC,      LeftAttackMessage::handle);
        registrar.playToClient(SlashMessage.TYPE,           SlashMessage.STREAM_CODEC,           SlashMessage::handle);
        registrar.playToServer(MagicParticlesMessage.TYPE,  MagicParticlesMessage.STREAM_CODEC,  MagicParticlesMessage::handle);
        registrar.playToServer(JumpTuckMessage.TYPE, JumpTuckMessage.STREAM_CODEC, JumpTuckMessage::handle);
    }

    /**
     * True if {@code player} is a real connected player that negotiated the given channel.
     * Fake players have no real connection and never negotiate channels. Guard every send
     * with this.
     */
    public static boolean canReceive(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        // The connection is checked for null because a ServerPlayer that is not a FakePlayer may
        // still be without a connection.
        return player != null
                && !(player instanceof FakePlayer)
                && player.connection != null
                && player.connection.hasChannel(type);
    }

    /** Send to one player, guarded against unsupported channels. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (canReceive(player, payload.type())) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }

    /**
     * Send to all players tracking {@code entity}, guarded against unsupported channels.
     * Uses a single tracking send when every player in the level supports the channel,
     * otherwise sends to each eligible watcher individually.
     */
    public static void sendToTracking(Entity entity, CustomPacketPayload payload) {
        if (!(entity.level() instanceof ServerLevel sl)) return;
        CustomPacketPayload.Type<?> type = payload.type();
        // The check covers every player in the level, not only the watchers, so one player without
        // the channel switches every send to the per-watcher path.
        boolean all = true;
        for (ServerPlayer sp : sl.players()) {
            if (!canReceive(sp, type)) { all = false; break; }
        }
        if (all) {
            PacketDistributor.sendToPlayersTrackingEntity(entity, payload);
            return;
        }
        // On this path the guard is applied to each watcher, so only watchers that have the
        // channel receive the payload.
        for (ServerPlayer sp : sl.getChunkSource().chunkMap.getPlayersWatching(entity)) {
            if (canReceive(sp, type)) PacketDistributor.sendToPlayer(sp, payload);
        }
    }

    /** Send to everyone tracking {@code entity} and, if it is a player, to the entity itself. */
    public static void sendToTrackingAndSelf(Entity entity, CustomPacketPayload payload) {
        sendToTracking(entity, payload);
        // A player does not track itself, so the self send is needed. If that player also appears
        // among the watchers, it receives the payload twice.
        if (entity instanceof ServerPlayer sp) sendToPlayer(sp, payload);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    // ----- helpers (thin veneer over the payload records, so call sites stay one line) -----

    public static void sendOccultPool(ServerPlayer player, float pool, int ticksRemaining) {
        sendToPlayer(player, new OccultPoolMessage(pool, ticksRemaining));
    }

    /** Status buildup readout for the given player. */
    public static void sendBuildupBar(ServerPlayer player, StatusType type, int stacks, int threshold, boolean procced) {
        // The status is sent as its ordinal, so reordering StatusType changes what clients decode.
        sendToPlayer(player, new BuildupBarMessage(type.ordinal(), stacks, threshold, procced));
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("er_animations", path);
    }
}
