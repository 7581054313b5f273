package net.neoforged.fml.config;

// Stand-in for FML's ModConfig: one config file of a mod, with its spec.
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type {
        /**
         * Only COMMON exists here. NeoForge also has CLIENT and SERVER config types, so code that
         * picks those does not compile against this stub.
         */
        COMMON;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public ModConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }
}
