package com.er.client.wake;

import com.er.ERAnimations;
import com.er.client.MoveClass;
import com.er.wake.WakeSpec;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * The configured blade wakes, read from {@code assets/er_animations/wakes.json}: particle families,
 * each wake key's parts, how each move class scales them, per-clip scales and the trail tiers.
 * Every client resource reload (the first one included) reads the file, so resource packs can
 * replace it. Its keys are written as {@code fade-from}, {@code rise-min} and the like.
 */
public final class WakeConfig {
    private static final ResourceLocation FILE = ResourceLocation.fromNamespaceAndPath(ERAnimations.MOD_ID, "wakes.json");
    private static final Gson GSON = new Gson();

    /** Scale applied to a wake's parts; {@code carry} set means the parts are thrown clear. */
    private record Scale(double rate, double size, int life, Double carry, Double drag) {}

    private record Data(Map<String, WakeSpec.Family> families, Map<String, List<WakeSpec.Part>> wakes,
                        Map<String, Scale> moves, Map<String, Scale> clips,
                        List<String> order, WakeSpec.Tiers glow, WakeSpec.Tiers streak) {}

    /** No wakes until the first reload. */
    private static Data data = parse(new JsonObject());

    private WakeConfig() {}

    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener((ResourceManagerReloadListener) WakeConfig::reload);
    }

    /** Reads the wake file from the resources; a missing or broken file keeps the previous wakes. */
    static void reload(ResourceManager manager) {
        Optional<Resource> resource = manager.getResource(FILE);
        if (resource.isEmpty()) {
            ERAnimations.LOGGER.warn("No wake config at {}; keeping the previous wakes", FILE);
            return;
        }
        try (Reader reader = resource.get().openAsReader()) {
            // data is replaced in one assignment only after a full parse, so a failure part-way
            // leaves the previous config whole.
            data = parse(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            ERAnimations.LOGGER.warn("Broken wake config {}: {}", FILE, e.toString());
        }
    }

    /** The parts of wake {@code key} for the move (and clip, when it has its own scale); empty when unknown. */
    public static List<WakeSpec.Part> resolve(String key, MoveClass move, ResourceLocation clip) {
        // Read once, so a reload mid-call cannot mix two configs.
        Data d = data;
        List<WakeSpec.Part> parts = key == null ? null : d.wakes.get(key);
        if (parts == null) return List.of();
        Scale byMove = d.moves.get(moveId(move));
        // Clip scales are keyed by the full namespace:path string.
        Scale byClip = clip == null ? null : d.clips.get(clip.toString());
        // The move scale is applied first, and the clip scale stacks on top of it.
        return parts.stream().map(p -> apply(apply(p, byMove), byClip)).toList();
    }

    public static Optional<WakeSpec.Family> family(String familyId) {
        return Optional.ofNullable(data.families.get(familyId));
    }

    /** Trail lifetime of the move's tier, for glow or streak trails. */
    public static int trailLife(boolean glow, MoveClass move) {
        int[] life = (glow ? data.glow : data.streak).life();
        return life[tier(move, life.length)];
    }

    public static float trailAlpha(boolean glow, MoveClass move) {
        float[] alpha = (glow ? data.glow : data.streak).alpha();
        return alpha[tier(move, alpha.length)];
    }

    private static String moveId(MoveClass move) {
        // A null move reads as default; otherwise the lowercase name, so HEAVY looks up heavy.
        return move == null ? "default" : move.name().toLowerCase(Locale.ROOT);
    }

    /** Index of the move in the tier order; a move not listed takes the first ("default") tier. */
    private static int tier(MoveClass move, int length) {
        int index = data.order.indexOf(moveId(move));
        // An unlisted move (-1) takes tier 0, and an index past the array takes the last entry.
        // Order [default, attack, heavy] with two lives gives heavy index 1.
        return Math.min(Math.max(index, 0), length - 1);
    }

    private static WakeSpec.Part apply(WakeSpec.Part part, Scale scale) {
        if (scale == null) return part;
        WakeSpec.Part scaled = part.scaled(scale.rate, scale.size, scale.life);
        // Drag falls back to the unscaled part's own drag when the scale gives none.
        return scale.carry == null ? scaled : scaled.thrown(scale.carry, scale.drag == null ? part.drag() : scale.drag);
    }

    private static Data parse(JsonObject root) {
        Map<String, WakeSpec.Family> families = new HashMap<>();
        for (var e : object(root, "families").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            // Every family needs frames, use, fade-from and fullbright. A missing one throws and
            // the whole file is dropped.
            families.put(e.getKey(), new WakeSpec.Family(e.getKey(), f.get("frames").getAsInt(), f.get("use").getAsInt(),
                    f.get("fade-from").getAsInt(), f.get("fullbright").getAsBoolean()));
        }
        // Each part is its own fields laid over the shared defaults.
        JsonObject defaults = object(root, "part-defaults");
        Map<String, List<WakeSpec.Part>> wakes = new HashMap<>();
        for (var e : object(root, "wakes").entrySet()) {
            List<WakeSpec.Part> parts = new ArrayList<>();
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                // Copied for each part, so one part's fields never leak into the defaults or the
                // next part.
                JsonObject merged = defaults.deepCopy();
                p.getAsJsonObject().entrySet().forEach(f -> merged.add(f.getKey(), f.getValue()));
                parts.add(part(merged));
            }
            // Stored unmodifiable, so callers of resolve() cannot alter the config's lists.
            wakes.put(e.getKey(), List.copyOf(parts));
        }
        JsonObject tiers = object(root, "tiers");
        List<String> order = new ArrayList<>();
        // Without an order, every move takes tier 0.
        if (tiers.has("order")) tiers.getAsJsonArray("order").forEach(o -> order.add(o.getAsString()));
        return new Data(families, wakes, scales(object(root, "moves")), scales(object(root, "clips")), order,
                tiers(object(tiers, "glow")), tiers(object(tiers, "streak")));
    }

    /** One part from its fields, each read under its file key. */
    private static WakeSpec.Part part(JsonObject p) {
        // Each field must be in the part or the defaults. A key missing from both fails the whole
        // file.
        return new WakeSpec.Part(p.get("family").getAsString(), num(p, "rate"), num(p, "size"), num(p, "size-var"),
                p.get("life-min").getAsInt(), p.get("life-max").getAsInt(), num(p, "carry"), num(p, "drag"),
                num(p, "rise-min"), num(p, "rise-max"), num(p, "drift"), num(p, "gravity"), num(p, "sway"),
                num(p, "lift"), num(p, "wind"), num(p, "ignition"), p.get("tip-biased").getAsBoolean(),
                num(p, "band"), p.get("delay").getAsInt(), p.get("alpha").getAsFloat());
    }

    private static double num(JsonObject obj, String key) {
        return obj.get(key).getAsDouble();
    }

    private static Map<String, Scale> scales(JsonObject obj) {
        Map<String, Scale> scales = new HashMap<>();
        // Gson fills Scale by its field names; an absent carry or drag stays null, so the parts
        // are not thrown.
        obj.entrySet().forEach(e -> scales.put(e.getKey(), GSON.fromJson(e.getValue(), Scale.class)));
        return scales;
    }

    /** A tier table; with none configured the trail keeps lifetime 1 at full alpha. */
    private static WakeSpec.Tiers tiers(JsonObject obj) {
        // Without alpha the trail gets a single tier: alpha 1, lifetime 1.
        if (!obj.has("alpha")) return new WakeSpec.Tiers(new float[] {1f}, new int[] {1});
        return new WakeSpec.Tiers(GSON.fromJson(obj.get("alpha"), float[].class), GSON.fromJson(obj.get("life"), int[].class));
    }

    private static JsonObject object(JsonObject parent, String name) {
        // A missing section reads as empty, so its loop does nothing. A section that is not an
        // object throws.
        return parent.has(name) ? parent.getAsJsonObject(name) : new JsonObject();
    }
}
