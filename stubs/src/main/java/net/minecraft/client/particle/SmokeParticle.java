package net.minecraft.client.particle;

// Stand-in for Minecraft's SmokeParticle: a puff drawn with the sprite set's frames, moving as given.
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class SmokeParticle extends TextureSheetParticle {
    protected SmokeParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z);
        // The game adds this to a tenth of a jittered speed and greys the puff; here it stands
        // alone.
        xd = dx;
        yd = dy;
        zd = dz;
        setSprite(sprites.get(age, lifetime));
    }

    @Override
    public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT; }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double dx, double dy, double dz) {
            return new SmokeParticle(level, x, y, z, dx, dy, dz, sprites);
        }
    }
}
