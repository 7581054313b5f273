package net.minecraft.server.network;

// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, with the channels its
// client negotiated; what it receives is kept for reading, and reaches the handler of the client at its other end
// when that client runs here (one joined through Minecraft.join).
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** Channels the client lacks (a client without the mod's optional channels). */
    private final Set<ResourceLocation> missing = new HashSet<>();
    public final List<CustomPacketPayload> received = new ArrayList<>();
    /** The client at the other end, if it runs in this process. */
    public net.minecraft.client.Minecraft client;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return NetworkRegistry.has(type) && !missing.contains(type.id());
    }

    public void receive(CustomPacketPayload payload) {
        if (!hasChannel(payload.type())) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the client!");
        }
        received.add(payload);
        if (client != null) NetworkRegistry.deliver(payload, NetworkRegistry.Direction.TO_CLIENT, client.player);
    }
}
