package net.neoforged.neoforge.common;

// Stand-in for NeoForge's NeoForge class: the game event bus (the real event bus library).
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    private NeoForge() {}

    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
