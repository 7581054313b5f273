package com.er.vfx.entity;

import com.er.vfx.registry.WAEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * One stone fang of a travelling wave: it rises out of the ground over {@code upTicks}, stands for
 * {@code stayUp}, sinks over {@code sink} and is gone. It carries its shape (width, twist, yaw, lean,
 * wobble) and the block it is drawn as; it hits nothing itself.
 */
public class SpikeEntity extends Entity {
    /** All of it is the client's to draw: shape, timings and block. */
    private static final EntityDataAccessor<Float> WIDTH = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> CIRC = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> W_YAW = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> LEAN = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> WOBBLE = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> UP_TICKS = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> STAY_UP = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> SINK = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<String> BLOCK_ID = SynchedEntityData.defineId(SpikeEntity.class, EntityDataSerializers.STRING);

    public SpikeEntity(EntityType<? extends SpikeEntity> type, Level level) {
        super(type, level);
    }

    public SpikeEntity(ServerLevel level, double x, double y, double z, float width, float circ, float wYaw,
                       float lean, float wobble, int upTicks, int stayUp, int sink) {
        this(WAEntities.SPIKE.get(), level);
        setPos(x, y, z);
        entityData.set(WIDTH, width);
        entityData.set(CIRC, circ);
        entityData.set(W_YAW, wYaw);
        entityData.set(LEAN, lean);
        entityData.set(WOBBLE, wobble);
        // Timings are clamped so that rise() never divides by zero: upTicks and sink are at least
        // 1. A negative stayUp would start the sink early, so it is at least 0.
        entityData.set(UP_TICKS, Math.max(1, upTicks));
        entityData.set(STAY_UP, Math.max(0, stayUp));
        entityData.set(SINK, Math.max(1, sink));
    }

    public void setBlockId(String blockId) { entityData.set(BLOCK_ID, blockId); }

    public String getBlockId() { return entityData.get(BLOCK_ID); }

    /** The fang's turn toward its wave, lean, own twist and skew, in degrees (yaw, lean, twist, skew), and its width. */
    public float[] shape() {
        // Callers read by position: 0 yaw, 1 lean, 2 twist, 3 skew, 4 width.
        return new float[] {entityData.get(W_YAW), entityData.get(LEAN), entityData.get(CIRC), entityData.get(WOBBLE), entityData.get(WIDTH)};
    }

    /** How far out of the ground the fang stands, 0..1, at its current age. */
    public float rise() {
        int upTicks = entityData.get(UP_TICKS);
        // Worked example: with upTicks 4, stayUp 10 and sink 5, age 2 gives 0.5, ages 4 to 14 give
        // 1, age 16 gives 1 - 2/5 = 0.6 and age 19 gives 0.
        if (tickCount < upTicks) return tickCount / (float) upTicks;
        // Ticks past the end of the stand; zero or less means the fang is still fully up.
        int sinking = tickCount - upTicks - entityData.get(STAY_UP);
        // The floor at 0 keeps an age past the end, before the discard lands, from giving a
        // negative rise.
        return sinking <= 0 ? 1.0F : Math.max(0.0F, 1.0F - sinking / (float) entityData.get(SINK));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // These defaults match the constructor's floors: UP_TICKS and SINK are 1, so a fang built
        // by the type's factory never divides by zero in rise(). At age 0 it draws nothing.
        builder.define(WIDTH, 0.0F).define(CIRC, 0.0F).define(W_YAW, 0.0F).define(LEAN, 0.0F).define(WOBBLE, 0.0F)
                .define(UP_TICKS, 1).define(STAY_UP, 0).define(SINK, 1).define(BLOCK_ID, "minecraft:deepslate");
    }

    /** A reloaded fang goes on from its age with its shape, timings and block. */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Width", entityData.get(WIDTH));
        tag.putFloat("Circ", entityData.get(CIRC));
        tag.putFloat("WYaw", entityData.get(W_YAW));
        tag.putFloat("Lean", entityData.get(LEAN));
        tag.putFloat("Wobble", entityData.get(WOBBLE));
        tag.putInt("UpTicks", entityData.get(UP_TICKS));
        tag.putInt("StayUp", entityData.get(STAY_UP));
        tag.putInt("Sink", entityData.get(SINK));
        tag.putString("Block", getBlockId());
        // Saving the age lets a reloaded fang resume mid-rise or mid-sink instead of rising again
        // from the ground.
        tag.putInt("Age", tickCount);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        entityData.set(WIDTH, tag.getFloat("Width"));
        entityData.set(CIRC, tag.getFloat("Circ"));
        entityData.set(W_YAW, tag.getFloat("WYaw"));
        entityData.set(LEAN, tag.getFloat("Lean"));
        entityData.set(WOBBLE, tag.getFloat("Wobble"));
        entityData.set(UP_TICKS, tag.getInt("UpTicks"));
        entityData.set(STAY_UP, tag.getInt("StayUp"));
        entityData.set(SINK, tag.getInt("Sink"));
        setBlockId(tag.getString("Block"));
        tickCount = tag.getInt("Age");
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server discards. The lifetime upTicks + stayUp + sink is the age at which
        // rise() first reaches 0, e.g. 4 + 10 + 5 = 19.
        if (!level().isClientSide && tickCount >= entityData.get(UP_TICKS) + entityData.get(STAY_UP) + entityData.get(SINK)) discard();
    }
}
