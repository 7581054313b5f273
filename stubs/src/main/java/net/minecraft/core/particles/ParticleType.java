package net.minecraft.core.particles;

// Stand-in for Minecraft's ParticleType: a registered kind of particle.
public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

}
