package net.minecraft.client.particle;

// Stand-in for Minecraft's Particle: position, motion, age and colour of one client particle.
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected int age, lifetime;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected float rCol = 1, gCol = 1, bCol = 1, alpha = 1;
    protected float roll, oRoll;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    /** The base particle jitters the given speed, as the game does. */
    public Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        this(level, x, y, z);
        // The game then rescales this speed and adds 0.1 upward; this stub keeps the jittered
        // speed.
        this.xd = dx + (Math.random() * 2.0 - 1.0) * 0.4;
        this.yd = dy + (Math.random() * 2.0 - 1.0) * 0.4;
        this.zd = dz + (Math.random() * 2.0 - 1.0) * 0.4;
    }

    public void tick() {
        this.xo = x;
        this.yo = y;
        this.zo = z;
        if (age++ >= lifetime) remove();
        else move(xd, yd, zd);
    }

    /** No collision here: the particle moves by the full step. */
    public void move(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    /**
     * Fixed at 0 here, where the game reads the level's light at the particle.
     */
    protected int getLightColor(float partialTick) { return 0; }

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType getRenderType();
}
