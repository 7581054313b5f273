package net.minecraft.client.particle;

// Stand-in for Minecraft's ParticleEngine: providers by particle type, and the particles of the client level,
// ticked each client tick and drawn each frame sheet by sheet.
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** The sprite set is the type's sheet; frame {@code age} of a sheet is named {@code <id>/<age>}. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        providers.put(type, registration.create((age, lifetime) ->
                new TextureAtlasSprite(new SpriteContents(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath() + "/" + age)))));
    }

    /** A new client level starts without particles. */
    public void setLevel(ClientLevel level) {
        particles.clear();
    }

    public void add(Particle particle) {
        // Added at once with no cap here; the game queues new particles and caps each sheet.
        particles.add(particle);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y, double z,
                                                               double dx, double dy, double dz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, dx, dy, dz);
        if (particle != null) add(particle);
        return particle;
    }

    /** Ticks every particle; the ones that ended leave. */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.tick();
        particles.removeIf(particle -> !particle.isAlive());
    }

    /** Draws the particles, each sheet begun by its render type into a buffer of its own. */
    public Map<ParticleRenderType, BufferBuilder> render(Camera camera, float partialTick) {
        Map<ParticleRenderType, BufferBuilder> sheets = new LinkedHashMap<>();
        for (Particle particle : particles) {
            particle.render(sheets.computeIfAbsent(particle.getRenderType(),
                    type -> type.begin(Tesselator.getInstance(), Minecraft.getInstance().getTextureManager())), camera, partialTick);
        }
        return sheets;
    }
}
