package com.er.particle;

import com.er.wake.WakeSpec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * One blade-wake particle as spawned: its family type, the part it came from and the rolls made at
 * spawn. Spawned on the client only, so it is never encoded.
 */
public record BladeWakeOptions(ParticleType<BladeWakeOptions> type, WakeSpec.Part part, float size, int life,
                               float driftX, float driftY, float driftZ, float gravity, int delay)
        implements ParticleOptions {
    /**
     * The type is carried per instance, so one record serves the particle types of every wake
     * family.
     */
    @Override
    public ParticleType<BladeWakeOptions> getType() {
        return type;
    }
}
