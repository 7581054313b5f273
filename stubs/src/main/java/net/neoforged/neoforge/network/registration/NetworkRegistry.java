package net.neoforged.neoforge.network.registration;

// Stand-in for NeoForge's NetworkRegistry: the registered payload channels, and delivery of a
// payload through its codec to the handler on the other side (no real connection).
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    public enum Direction { TO_CLIENT, TO_SERVER }

    public record Channel<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, Direction direction,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private static final Map<ResourceLocation, Channel<?>> CHANNELS = new LinkedHashMap<>();

    static void add(Channel<?> channel) {
        if (CHANNELS.putIfAbsent(channel.type().id(), channel) != null) {
            throw new IllegalStateException("Payload channel registered twice: " + channel.type().id());
        }
    }

    public static Map<ResourceLocation, Channel<?>> channels() { return java.util.Collections.unmodifiableMap(CHANNELS); }

    public static boolean has(CustomPacketPayload.Type<?> type) { return CHANNELS.containsKey(type.id()); }

    /** Encodes the payload with its channel's codec, decodes a copy and hands it to the channel's handler. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, Direction direction, Player receiver) {
        Channel<T> channel = (Channel<T>) CHANNELS.get(payload.type().id());
        if (channel == null || channel.direction() != direction) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent "
                    + (direction == Direction.TO_CLIENT ? "to the client" : "to the server") + "!");
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        channel.codec().encode(buf, payload);
        T copy = channel.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left unread bytes");
        channel.handler().handle(copy, () -> receiver);
    }
}
