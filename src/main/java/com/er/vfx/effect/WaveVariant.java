package com.er.vfx.effect;

import com.er.vfx.registry.VfxParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * The shape and timing of a {@link TravellingWave}: how far ahead it starts, how long and wide it
 * runs and how fast, how its smoke vents puff, and how its stone fangs rise, hold and sink.
 */
public record WaveVariant(
        double standoff, int length, double width, double rowsPerTick,
        int spikeDelay, WaveSounds.Style soundStyle, int travelEvery,
        int smokeTicks, int openingPuffs, int puffsPerTick,
        Trail trail, double spawnHeight, double riseSpeed,
        int nearRise, int farRise, int spikeHold, int spikeSink,
        double[] rankOffsets, float[] rankLeans,
        float sizeBase, float sizeSpread, float skewRange, int stoneChips) {

    /** The particle a wave's vents puff, and any extras drawn at each vent. */
    public enum Trail {
        /**
         * Plain smoke is the only trail here.
         */
        SMOKE;

        /**
         * The registered particle is looked up on each call, not held.
         */
        public ParticleOptions particle() { return VfxParticles.WAVE_SMOKE.get(); }

        /** Extras at a vent; plain smoke has none. */
        public void dress(ServerLevel level, Vec3 at) {
        }
    }

    /**
     * The colossus' stone wave: eight rows two a tick, four blocks wide, fangs in two ranks per side
     * that rise faster near the caster than at the far end.
     */
    public static final WaveVariant STONE = new WaveVariant(
            1.0, 8, 4.0, 2.0,
            2, WaveSounds.Style.STONE, 2,
            4, 4, 1,
            Trail.SMOKE, 0.1, 0.05,
            3, 6, 10, 8,
            new double[]{0.3, 0.8}, new float[]{8.0F, 18.0F},
            0.6F, 0.3F, 6.0F, 3);
}
