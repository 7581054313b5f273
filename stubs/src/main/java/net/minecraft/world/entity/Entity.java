package net.minecraft.world.entity;

// Stand-in for Minecraft's Entity: position, rotation, size, fire and its level.
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private int id = IDS.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    public int tickCount;
    public boolean noPhysics;
    protected final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    protected final net.minecraft.network.syncher.SynchedEntityData entityData;

    public Entity(Level level) {
        this.level = level;
        var builder = new net.minecraft.network.syncher.SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag);

    protected abstract void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag);

    private net.minecraft.world.entity.EntityType<?> type;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;

    public Entity(net.minecraft.world.entity.EntityType<?> type, Level level) {
        this(level);
        this.type = type;
        if (type != null) { bbWidth = type.getWidth(); bbHeight = type.getHeight(); }
    }

    public net.minecraft.world.entity.EntityType<?> getType() { return type; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    private boolean onGround = true, sprinting, shiftKeyDown;

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** Crouching follows the sneak key here (no pose or space checks). */
    public boolean isCrouching() { return shiftKeyDown; }

    /** In water while the block at the feet is water. */
    public boolean isInWater() {
        return level.getBlockState(net.minecraft.core.BlockPos.containing(getX(), getY(), getZ())).getBlock() == net.minecraft.world.level.block.Blocks.WATER;
    }

    /** The box of bbWidth x bbHeight standing on the position. */
    public net.minecraft.world.phys.AABB getBoundingBox() {
        double h = bbWidth / 2.0;
        return new net.minecraft.world.phys.AABB(position.x - h, position.y, position.z - h,
                position.x + h, position.y + bbHeight, position.z + h);
    }

    /**
     * Eyes always sit at 0.85 of the height here, so a 1.8 tall player's are at 1.53; Minecraft
     * puts a standing player's at 1.62.
     */
    public Vec3 getEyePosition() { return position.add(0, bbHeight * 0.85, 0); }

    /** Removes the entity; its level drops it. */
    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    /** No teams here: nothing is allied. */
    public boolean isAlliedTo(Entity other) { return false; }

    /** Nothing rides anything here. */
    public boolean isPassenger() { return false; }

    public boolean isPassengerOfSameVehicle(Entity other) { return false; }

    /** Moves by what of the given amount the level's collision shapes let through. */
    public void move(MoverType type, Vec3 movement) {
        Vec3 allowed = noPhysics ? movement : collide(movement);
        setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
    }

    /** Clips the movement against the shapes in the box it sweeps, one axis at a time (Y, then X, then Z). */
    private Vec3 collide(Vec3 movement) {
        AABB box = getBoundingBox();
        java.util.List<net.minecraft.world.phys.shapes.VoxelShape> shapes = level().getEntityCollisions(this, box.expandTowards(movement));
        double[] step = {movement.y, movement.x, movement.z};
        // X always clips before Z here; Minecraft clips the larger horizontal step first.
        for (int axis = 0; axis < 3; axis++) {
            for (var shape : shapes) step[axis] = shape.bounds().clip(box, axis, step[axis]);
            box = box.move(axis == 1 ? step[1] : 0, axis == 0 ? step[0] : 0, axis == 2 ? step[2] : 0);
        }
        return new Vec3(step[1], step[0], step[2]);
    }

    public Level level() { return level; }

    private final net.minecraft.nbt.CompoundTag persistentData = new net.minecraft.nbt.CompoundTag();

    /** NeoForge's per-entity data that mods keep across saves. */
    public net.minecraft.nbt.CompoundTag getPersistentData() { return persistentData; }

    public net.minecraft.util.RandomSource getRandom() { return random; }

    public int getId() { return id; }

    /** A client entity takes the id the server gave it. */
    public void setId(int id) { this.id = id; }

    public UUID getUUID() { return uuid; }

    public Vec3 position() { return position; }

    /**
     * Ignores partialTick; Minecraft interpolates from the previous tick's position.
     */
    public Vec3 getPosition(float partialTick) { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    /** The height {@code fraction} of the way up the bounding box. */
    public double getY(double fraction) { return position.y + bbHeight * fraction; }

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

    public void clearFire() { remainingFireTicks = 0; }

    private boolean invisible;

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public boolean isSpectator() { return false; }

    /** One game tick: ages the entity and burns down its fire. */
    public void tick() {
        // Fire only counts down here; Minecraft's fire also hurts the entity each second.
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public DamageSources damageSources() { return DAMAGE_SOURCES; }
}
