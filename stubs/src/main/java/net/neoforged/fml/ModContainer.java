package net.neoforged.fml;

// Stand-in for FML's ModContainer: a loaded mod and the configs registered on it.
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() { return modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        for (ModConfig config : configs)
            if (config.getFileName().equals(fileName)) throw new IllegalStateException("Duplicate config file " + fileName);
        // The config is only recorded here. Launcher.start reads its file by name, whereas
        // NeoForge's config tracker loads config files itself.
        configs.add(new ModConfig(type, spec, modId, fileName));
    }

    /** Uses the default file name, modid-type.toml. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        registerConfig(type, spec, modId + "-" + type.extension() + ".toml");
    }

    public List<ModConfig> getConfigs() { return configs; }
}
