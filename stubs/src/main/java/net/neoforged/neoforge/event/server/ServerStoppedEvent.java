package net.neoforged.neoforge.event.server;

// Stand-in for NeoForge's ServerStoppedEvent: fired once the server has stopped.
import net.neoforged.bus.api.Event;

public class ServerStoppedEvent extends Event {
}
