package net.minecraft.core.particles;

// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle of a given scale.
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final SimpleParticleType DUST_TYPE = new SimpleParticleType(false);

    /**
     * Colour and scale are dropped; Minecraft keeps both.
     */
    public DustParticleOptions(Vector3f color, float scale) {
    }

    @Override
    public ParticleType<?> getType() { return DUST_TYPE; }
}
