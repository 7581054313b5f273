package net.minecraft.server.packs.resources;

// Stand-in for Minecraft's ResourceManager: resource files by id; ids map to /assets/<namespace>/<path>.
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation id);

    /** The mod jar's own assets, read from the class path (the host's built-in resource pack). */
    static ResourceManager ofClasspath(ClassLoader loader) {
        return id -> {
            String path = "assets/" + id.getNamespace() + "/" + id.getPath();
            if (loader.getResource(path) == null) return Optional.empty();
            return Optional.of(new Resource(() -> {
                InputStream in = loader.getResourceAsStream(path);
                if (in == null) throw new java.io.FileNotFoundException(path);
                return in;
            }));
        };
    }
}
