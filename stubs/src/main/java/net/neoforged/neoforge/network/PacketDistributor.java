package net.neoforged.neoforge.network;

// Stand-in for NeoForge's PacketDistributor: sends payloads, here straight through their codec to the handler.
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * The server-side player whose client sends {@link #sendToServer} payloads (one connected client
     * stands in for the local game).
     */
    public static ServerPlayer clientPlayer;

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        player.connection.receive(payload);
        for (CustomPacketPayload p : payloads) player.connection.receive(p);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (!(entity.level() instanceof ServerLevel sl)) throw new IllegalStateException("Cannot send clientbound payloads on the client");
        for (ServerPlayer sp : sl.getChunkSource().chunkMap.getPlayersWatching(entity)) sendToPlayer(sp, payload, payloads);
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.deliver(payload, NetworkRegistry.Direction.TO_SERVER, clientPlayer);
        for (CustomPacketPayload p : payloads) NetworkRegistry.deliver(p, NetworkRegistry.Direction.TO_SERVER, clientPlayer);
    }
}
