package net.minecraft.core.particles;

// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle of a given scale.
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final SimpleParticleType DUST_TYPE = new SimpleParticleType(false);
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f getColor() { return color; }

    @Override
    public ParticleType<?> getType() { return DUST_TYPE; }
}
