package com.er.status;

import com.er.vfx.VfxDensity;

import net.minecraft.world.entity.LivingEntity;

/**
 * Ambient "doomed" VFX for a target carrying Destined Death. Spawned server-side and sent
 * to nearby clients. Particles are cosmetic and freely droppable — a lost frame costs nothing.
 */
public final class DeathVisuals {
    private DeathVisuals() {}

    // Resolved once: the registered particle types if present, otherwise dust fallbacks.
    private static net.minecraft.core.particles.ParticleOptions flame;
    /**
     * Both fields are filled together on the first tick that passes the guards and are never reset
     * afterwards.
     */
    private static net.minecraft.core.particles.ParticleOptions smoke;
    private static boolean resolved;

    private static net.minecraft.core.particles.ParticleOptions resolve(String path,
            net.minecraft.core.particles.ParticleOptions fallback) {
        net.minecraft.core.particles.ParticleType<?> t =
                net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.get(
                        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                                "bks_spellcraft", path));
        return t instanceof net.minecraft.core.particles.SimpleParticleType st ? st : fallback;
    }

    /** Called each pre-tick with the effect active. {@code e.tickCount} paces it. */
    public static void tick(LivingEntity e) {
        // Client copies of the entity return here, as do invisible or spectating entities and
        // every odd tick, so particles are only sent on even ticks.
        if (!(e.level() instanceof net.minecraft.server.level.ServerLevel sl) || e.isInvisible()
                || e.isSpectator() || (e.tickCount % 2) != 0) return;

        // Every 2 ticks: a sparse rising flame off the lower body — an ember that reads as
        // "marked for death".
        if (!resolved) {
            // The dust fallback applies only when the registry has no entry at that id or the
            // entry is not a simple particle type.
            flame = resolve("death_flame", new net.minecraft.core.particles.DustParticleOptions(
                    new org.joml.Vector3f(0.42f, 0.015f, 0.035f), 1.1f));
            smoke = resolve("death_smoke", new net.minecraft.core.particles.DustParticleOptions(
                    new org.joml.Vector3f(0.025f, 0.006f, 0.012f), 0.9f)); // near-black shroud
            resolved = true;
        }
        // This sends 2 flame particles per call, spread over 30% of the width and 25% of the
        // height around the point 55% up the body.
        VfxDensity.send(sl, flame, e.getX(), e.getY(0.55), e.getZ(), 2,
                e.getBbWidth() * 0.3, e.getBbHeight() * 0.25, e.getBbWidth() * 0.3, 0.012);
        // Occasional smoke wisp off the upper body.
        if (e.tickCount % 4 == 0) {
            VfxDensity.send(sl, smoke, e.getX(), e.getY(0.7), e.getZ(), 1,
                    e.getBbWidth() * 0.2, e.getBbHeight() * 0.2, e.getBbWidth() * 0.2, 0.008);
        }
    }
}
