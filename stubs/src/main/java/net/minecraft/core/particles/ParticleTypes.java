package net.minecraft.core.particles;

// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns.
public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType CLOUD = new SimpleParticleType(false);
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>(false);
}
