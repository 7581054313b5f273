package net.neoforged.fml.event.config;

// Stand-in for FML's ModConfigEvent: fired on the mod bus when one of the mod's configs is loaded or reloaded.
import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;

/**
 * No Unloading event here, unlike FML.
 */
public class ModConfigEvent extends Event implements IModBusEvent {
    private final ModConfig config;

    protected ModConfigEvent(ModConfig config) {
        this.config = config;
    }

    public ModConfig getConfig() { return config; }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) { super(config); }
    }

    public static class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) { super(config); }
    }
}
