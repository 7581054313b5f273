package net.neoforged.neoforge.client.event;

// Stand-in for NeoForge's ClientTickEvent: fired around each client tick.
import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Pre extends ClientTickEvent {
    }

    public static class Post extends ClientTickEvent {
    }
}
