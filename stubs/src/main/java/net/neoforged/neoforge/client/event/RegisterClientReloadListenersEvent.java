package net.neoforged.neoforge.client.event;

// Stand-in for NeoForge's RegisterClientReloadListenersEvent: collects the client resource reload listeners.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }

    /** The listeners in registration order (the host keeps them for its resource reloads). */
    public List<PreparableReloadListener> listeners() { return listeners; }
}
