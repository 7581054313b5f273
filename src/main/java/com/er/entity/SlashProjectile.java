package com.er.entity;

import com.er.combat.PoiseStanceIntegration;
import com.er.registry.EREntities;
import com.er.vfx.effect.Bursts;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The mod's own slash projectile, used when no compat thrower takes a throw: it flies straight along
 * its velocity, hits the first living thing it meets for its damage and ends there, or fades at the
 * end of its life.
 */
public class SlashProjectile extends Entity {
    /** Ticks a slash flies when no life is given. */
    private static final int DEFAULT_LIFE = 30;
    /** Reach of the magic arcs' pull, and how hard it tugs each tick. */
    private static final double PULL_RADIUS = 3.0;
    /**
     * Added to a pulled entity's velocity on every tick it is in reach, so the tug builds up over
     * consecutive ticks.
     */
    private static final double PULL_STRENGTH = 0.08;
    /** What the client draws: size, orientation, palette (its ordinal, -1 for none), shape (its ordinal) and roll. */
    private static final EntityDataAccessor<Byte> SIZE = SynchedEntityData.defineId(SlashProjectile.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Byte> ORIENT = SynchedEntityData.defineId(SlashProjectile.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Byte> PALETTE = SynchedEntityData.defineId(SlashProjectile.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Byte> SHAPE = SynchedEntityData.defineId(SlashProjectile.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Float> ROLL = SynchedEntityData.defineId(SlashProjectile.class, EntityDataSerializers.FLOAT);

    /**
     * Never saved, so it is null after a reload. Hits then use the plain thrown source with no
     * owner and skip the poise hand-off.
     */
    private LivingEntity owner;
    private float damage;
    private double poiseMul = 1.0;
    private double stanceMul = 1.0;
    private int life = DEFAULT_LIFE;
    private boolean sparksOnly;
    private boolean weaponImpact;
    private boolean gravityPull;

    public SlashProjectile(EntityType<? extends SlashProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * @param size   1 = big, 0 = normal
     * @param orient 0 = flat slash, 1 = vertical, 2 = diagonal, 3 = its mirror
     */
    public SlashProjectile(Level level, LivingEntity owner, byte size, byte orient, SlashPalette palette,
                           SlashShape shape, float damage) {
        this(EREntities.SLASH_PROJECTILE.get(), level);
        this.owner = owner;
        entityData.set(SIZE, size);
        entityData.set(ORIENT, orient);
        // Stored as the ordinal in a byte, with -1 for none, so reordering the SlashPalette
        // constants changes the colour of slashes already saved or in flight.
        entityData.set(PALETTE, (byte) (palette == null ? -1 : palette.ordinal()));
        // Shape has no "none" value, so a shape must always be given here.
        entityData.set(SHAPE, (byte) shape.ordinal());
        this.damage = damage;
    }

    /** Poise and stance multipliers handed to the poise addon when the slash lands. */
    public SlashProjectile withPoise(double poiseMul, double stanceMul) {
        this.poiseMul = poiseMul;
        this.stanceMul = stanceMul;
        return this;
    }

    /**
     * Counted against tickCount. The slash is discarded at the end of the first tick on which
     * tickCount has reached this value.
     */
    public SlashProjectile withLife(int ticks) {
        this.life = ticks;
        return this;
    }

    /** A fixed roll about the travel axis, in degrees. */
    public SlashProjectile withRoll(float degrees) {
        entityData.set(ROLL, degrees);
        return this;
    }

    /** Cosmetic only: the slash ends on what it meets without hurting it. */
    public SlashProjectile sparksOnly() {
        this.sparksOnly = true;
        return this;
    }

    /** The hit lands as the owner's own weapon hit, so the weapon's on-hit effects apply. */
    public SlashProjectile withWeaponImpact() {
        this.weaponImpact = true;
        return this;
    }

    /** Living things near the slash's path are drawn toward it as it flies. */
    public SlashProjectile withGravityPull() {
        this.gravityPull = true;
        return this;
    }

    public byte getSize() { return entityData.get(SIZE); }

    public byte getOrient() { return entityData.get(ORIENT); }

    public SlashPalette getPalette() {
        byte p = entityData.get(PALETTE);
        // -1, the "no palette" default, reads back as null.
        return p < 0 ? null : SlashPalette.values()[p];
    }

    public SlashShape getShape() { return SlashShape.values()[entityData.get(SHAPE)]; }

    public float getRoll() { return entityData.get(ROLL); }

    /**
     * The arc's tilt about its travel axis, in degrees from upright (90 is flat): the fixed roll, else the
     * one its orientation gives, as SlashFiring hands a crescent's roll to the arts.
     */
    public float tilt() {
        float roll = getRoll();
        // NaN is the unset default from defineSynchedData. Any real roll, 0 included, overrides
        // the orientation.
        if (!Float.isNaN(roll)) return roll;
        byte orient = getOrient();
        // Orient 0 gives 90 (flat), 2 gives 135, 3 gives 45, and 1 or any other value gives 0
        // (upright).
        return orient == 0 ? 90f : orient == 2 ? 135f : orient == 3 ? 45f : 0f;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // PALETTE -1 means no palette and ROLL NaN means no fixed roll; getPalette and tilt both
        // depend on these defaults.
        builder.define(SIZE, (byte) 0).define(ORIENT, (byte) 0).define(PALETTE, (byte) -1).define(SHAPE, (byte) 0).define(ROLL, Float.NaN);
    }

    /** A reloaded slash flies on ownerless with its look, damage and the rest of its life. */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Size", getSize());
        tag.putInt("Orient", getOrient());
        tag.putInt("Palette", entityData.get(PALETTE));
        tag.putInt("Shape", entityData.get(SHAPE));
        tag.putFloat("Roll", getRoll());
        tag.putFloat("Damage", damage);
        // Only the remaining ticks are stored. A 30-tick slash saved at tick 12 stores 18.
        tag.putInt("Life", life - tickCount);
        tag.putBoolean("SparksOnly", sparksOnly);
        tag.putBoolean("GravityPull", gravityPull);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        entityData.set(SIZE, (byte) tag.getInt("Size"));
        entityData.set(ORIENT, (byte) tag.getInt("Orient"));
        // A saved -1 casts back to byte -1, so "no palette" survives the round trip.
        entityData.set(PALETTE, (byte) tag.getInt("Palette"));
        entityData.set(SHAPE, (byte) tag.getInt("Shape"));
        // A NaN roll is stored as a float and read back as NaN, so a slash with no fixed roll
        // stays without one.
        entityData.set(ROLL, tag.getFloat("Roll"));
        damage = tag.getFloat("Damage");
        life = tag.getInt("Life");
        sparksOnly = tag.getBoolean("SparksOnly");
        gravityPull = tag.getBoolean("GravityPull");
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        // The client only moves it; the server also hits and ends it.
        if (level().isClientSide) {
            setPos(to.x, to.y, to.z);
            return;
        }
        // The swept box from here to the next position, so a fast slash cannot skip a target.
        AABB swept = new AABB(from, to).inflate(getSize() == 1 ? 1.0 : 0.6);
        // The slash never meets its own owner or a dead entity. With no owner, only the alive test
        // applies.
        List<LivingEntity> met = level().getEntitiesOfClass(LivingEntity.class, swept,
                e -> e != owner && e.isAlive());
        if (!met.isEmpty()) {
            // Picks the entity whose feet are nearest the start of this tick's move. On a tie, the
            // entity listed earlier wins.
            LivingEntity first = met.get(0);
            for (LivingEntity e : met) {
                if (e.position().distanceToSqr(from) < first.position().distanceToSqr(from)) first = e;
            }
            strike(first);
            // Ends on the first living thing it meets, even when strike does no damage.
            discard();
            return;
        }
        // Pull centres on the next position, and only runs on ticks without a hit.
        if (gravityPull) pull(to);
        setPos(to.x, to.y, to.z);
        // Checked after the move, so the last tick of life still travels.
        if (tickCount >= life) discard();
    }

    private void strike(LivingEntity target) {
        // Sparks-only slashes and zero or negative damage hurt nothing and hand nothing to the
        // poise addon.
        if (sparksOnly || damage <= 0.0F) return;
        // Weapon impact needs an owner. Without one, the hit falls back to the thrown source.
        DamageSource source = weaponImpact && owner != null
                ? Bursts.damage(owner)
                : damageSources().thrown(this, owner);
        // Clears the target's hurt cooldown so the slash lands even right after another hit.
        target.invulnerableTime = 0;
        // Poise and stance apply only when the hurt went through and an owner is known.
        if (target.hurt(source, damage) && owner != null) {
            PoiseStanceIntegration.externalHit(target, owner, poiseMul, stanceMul);
        }
    }

    private void pull(Vec3 at) {
        // A cube, not a sphere: with radius 3, corners about 5.2 blocks from the point are still
        // pulled.
        AABB area = new AABB(at, at).inflate(PULL_RADIUS);
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, area, e -> e != owner && e.isAlive())) {
            // The tug has the same strength at every distance. An entity standing exactly on the
            // point normalizes to a zero vector and gets no tug.
            Vec3 toward = at.subtract(e.position()).normalize().scale(PULL_STRENGTH);
            e.setDeltaMovement(e.getDeltaMovement().add(toward));
        }
    }
}
