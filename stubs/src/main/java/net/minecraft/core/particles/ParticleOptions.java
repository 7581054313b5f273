package net.minecraft.core.particles;

// Stand-in for Minecraft's ParticleOptions: what one spawned particle is, by type.
public interface ParticleOptions {
    ParticleType<?> getType();
}
