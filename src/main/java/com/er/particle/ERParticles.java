package com.er.particle;

import com.er.ERAnimations;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Particle types: one blade-wake type per wake family. */
public final class ERParticles {
    /**
     * Registered under the mod id, so each type's id is er_animations:wake_<family>.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, ERAnimations.MOD_ID);

    /**
     * The wake families, matching {@code families} in {@code assets/er_animations/wakes.json}. "cloud"
     * is not here: it is drawn with the vanilla cloud particle. The {@code death_} families are the
     * fiery ones recoloured for the death-fire art.
     */
    private static final List<String> FAMILIES = List.of(
            "fire_flame", "fire_ember", "fire_spew", "death_fire_flame", "death_fire_ember", "death_fire_spew",
            "frost_mist", "frost_shard", "holy_glow", "magic_spark", "glintstone_dust", "dark_wisp", "occult_wisp",
            "blood_mist", "poison_mist", "storm_gust", "lightning_spark", "lightning_branch", "wind_gust",
            "frenzy_flame", "frenzy_ember", "velvet_veil", "velvet_dust");

    /** Wake particle types by family id; unknown families give null. */
    public static final Map<String, DeferredHolder<ParticleType<?>, ParticleType<BladeWakeOptions>>> WAKES =
            new LinkedHashMap<>();

    static {
        // The map is filled at class load, so it is complete before register is called. A family
        // named in wakes.json but missing from FAMILIES gives null from WAKES.
        for (String family : FAMILIES) {
            // Passing false as the limiter override means these wakes obey the client's particle
            // setting. The id is "wake_" plus the family, for example wake_fire_flame.
            WAKES.put(family, PARTICLES.register("wake_" + family, id -> new ParticleType<BladeWakeOptions>(false)));
        }
    }

    private ERParticles() {}

    public static void register(IEventBus bus) {
        PARTICLES.register(bus);
    }
}
