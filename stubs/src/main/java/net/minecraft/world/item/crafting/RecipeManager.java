package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's RecipeManager: loads data/<namespace>/recipe/*.json through the registered serializers.
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Reads every recipe file of {@code namespace} on the classpath; a file whose serializer is unknown is skipped. */
    public static RecipeManager load(String namespace) {
        RecipeManager manager = new RecipeManager();
        String dir = "data/" + namespace + "/recipe/";
        for (String name : list(dir)) {
            try (Reader in = new InputStreamReader(RecipeManager.class.getClassLoader().getResourceAsStream(dir + name), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                // The game logs and skips any recipe it cannot parse; here only an unknown type is
                // skipped, while a read or parse failure throws and stops the whole load.
                if (serializer == null) continue;
                manager.recipes.put(ResourceLocation.fromNamespaceAndPath(namespace, name.replace(".json", "")), serializer.fromJson(json));
            } catch (IOException e) {
                throw new IllegalStateException("Could not read recipe " + name, e);
            }
        }
        return manager;
    }

    private static List<String> list(String dir) {
        List<String> names = new ArrayList<>();
        try {
            URL url = RecipeManager.class.getClassLoader().getResource(dir);
            if (url == null) return names;
            if ("jar".equals(url.getProtocol())) {
                var jar = ((JarURLConnection) url.openConnection()).getJarFile();
                jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(dir) && n.endsWith(".json"))
                    .forEach(n -> names.add(n.substring(dir.length())));
            } else {
                try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                    files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted().forEach(names::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list " + dir, e);
        }
        return names;
    }

    /** The first crafting recipe that matches the grid (every recipe loaded here is a crafting recipe). */
    @SuppressWarnings("unchecked")
    public Optional<Recipe<CraftingInput>> getCraftingRecipeFor(CraftingInput input, Level level) {
        // Unlike the game, no recipe type is checked; every loaded recipe is tried as a crafting
        // recipe, in load order.
        for (Recipe<?> recipe : recipes.values())
            if (((Recipe<CraftingInput>) recipe).matches(input, level)) return Optional.of((Recipe<CraftingInput>) recipe);
        return Optional.empty();
    }
}
