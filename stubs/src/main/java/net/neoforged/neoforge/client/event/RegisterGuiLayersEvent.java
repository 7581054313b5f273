package net.neoforged.neoforge.client.event;

// Stand-in for NeoForge's RegisterGuiLayersEvent: the client mod-bus event where HUD layers are added.
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        if (layers.putIfAbsent(id, layer) != null) throw new IllegalArgumentException("Layer already registered: " + id);
    }

    /** The layers in drawing order (the host keeps them for the HUD). */
    public Map<ResourceLocation, LayeredDraw.Layer> layers() { return layers; }
}
