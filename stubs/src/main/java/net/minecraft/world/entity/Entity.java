package net.minecraft.world.entity;

// Stand-in for Minecraft's Entity: position, rotation, size, fire and its level.
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final int id = IDS.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    public int tickCount;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public Vec3 position() { return position; }

    public Vec3 getPosition(float partialTick) { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    /** The unit look vector from pitch and yaw, in degrees as Minecraft measures them. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double horizontal = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public Pose getPose() { return pose; }

    public void setPose(Pose pose) { this.pose = pose; }

    public float getBbWidth() { return bbWidth; }

    public float getBbHeight() { return bbHeight; }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Math.round(seconds * 20));
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public DamageSources damageSources() { return DAMAGE_SOURCES; }
}
