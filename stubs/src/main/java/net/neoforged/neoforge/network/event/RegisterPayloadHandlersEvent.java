package net.neoforged.neoforge.network.event;

// Stand-in for NeoForge's RegisterPayloadHandlersEvent: the mod-bus event where payload channels are registered.
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(version); }
}
