package net.neoforged.neoforge.event.tick;

// Stand-in for NeoForge's ServerTickEvent: fired around each server tick.
import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
    public static class Pre extends ServerTickEvent {
    }

    public static class Post extends ServerTickEvent {
    }
}
