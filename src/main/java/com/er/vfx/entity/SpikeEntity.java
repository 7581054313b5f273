package com.er.vfx.entity;

import com.er.vfx.registry.WAEntities;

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
    private float width;
    private float circ;
    private float wYaw;
    private float lean;
    private float wobble;
    private int upTicks;
    private int stayUp;
    private int sink;
    private String blockId = "minecraft:deepslate";

    public SpikeEntity(EntityType<? extends SpikeEntity> type, Level level) {
        super(type, level);
    }

    public SpikeEntity(ServerLevel level, double x, double y, double z, float width, float circ, float wYaw,
                       float lean, float wobble, int upTicks, int stayUp, int sink) {
        this(WAEntities.SPIKE.get(), level);
        setPos(x, y, z);
        this.width = width;
        this.circ = circ;
        this.wYaw = wYaw;
        this.lean = lean;
        this.wobble = wobble;
        this.upTicks = Math.max(1, upTicks);
        this.stayUp = Math.max(0, stayUp);
        this.sink = Math.max(1, sink);
    }

    public void setBlockId(String blockId) { this.blockId = blockId; }

    public String getBlockId() { return blockId; }

    /** How far out of the ground the fang stands, 0..1, at its current age. */
    public float rise() {
        if (tickCount < upTicks) return tickCount / (float) upTicks;
        int sinking = tickCount - upTicks - stayUp;
        return sinking <= 0 ? 1.0F : Math.max(0.0F, 1.0F - sinking / (float) sink);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && tickCount >= upTicks + stayUp + sink) discard();
    }
}
