package net.minecraft.server;

// Stand-in for Minecraft's ServerAdvancementManager: the advancements loaded from data packs, by id.
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();

    public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }

    public void add(AdvancementHolder holder) { advancements.put(holder.id(), holder); }

    /** Reads every {@code data/<namespace>/advancement/<path>.json} on the class path, keeping each one's criteria names. */
    public void load(ClassLoader loader) {
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                if (uri.getScheme().equals("jar")) {
                    FileSystem jar;
                    try {
                        jar = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        jar = FileSystems.getFileSystem(uri);
                    }
                    loadRoot(jar.getPath("data"));
                } else {
                    loadRoot(Path.of(uri));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not read the advancements", e);
        }
    }

    private void loadRoot(Path data) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : (Iterable<Path>) namespaces::iterator) {
                Path dir = namespace.resolve("advancement");
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))::iterator) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                                namespace.getFileName().toString().replace("/", ""),
                                path.substring(0, path.length() - ".json".length()));
                        try (Reader reader = Files.newBufferedReader(file)) {
                            // Keeps only the criteria names, and a file that fails to parse ends
                            // the whole load, whereas the game decodes the full advancement and
                            // logs and skips a bad file.
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
                            add(new AdvancementHolder(id, new Advancement(criteria)));
                        }
                    }
                }
            }
        }
    }
}
