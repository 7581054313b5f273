/*
 * Keeps the mod's particle types in a deferred register for the "er_animations" namespace;
 * register hands it to the mod event bus so the queued types, such as wave_smoke, are added during
 * loading.
 */
package com.er.vfx.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The particle types of the wave effects. */
public final class VfxParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "er_animations");

    /** The smoke a travelling wave's vents puff. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> WAVE_SMOKE =
            PARTICLES.register("wave_smoke", id -> new SimpleParticleType(false));

    private VfxParticles() {}

    /**
     * Call once with the mod bus while the mod loads; until then no entry of PARTICLES is
     * registered.
     */
    public static void register(IEventBus modBus) {
        PARTICLES.register(modBus);
    }
}
