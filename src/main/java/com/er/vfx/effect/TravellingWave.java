package com.er.vfx.effect;

import com.er.combat.PoiseStanceIntegration;
import com.er.vfx.VfxDensity;
import com.er.vfx.entity.SpikeEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A jagged stone wave that marches out from the caster one row at a time.
 * Each row first opens a smoke vent, then erupts in {@link SpikeEntity}
 * pieces after the variant's delay, with the rise interpolated from near to
 * far along the march.
 *
 * <p>The pieces of a row are spread across the travel direction, jittered in
 * size/tilt/skew for a ragged silhouette. Entities in a row's box are hit once
 * per wave.
 */
public class TravellingWave implements TickingEffect {

    /** Distance the wave front advances each step. */
    private static final double STEP = 1.0;

    private final ServerLevel level;
    private final LivingEntity caster;
    private final DamageSource damageSource;
    private final float damage;
    private final Vec3 origin;
    private final Vec3 forward;
    private final Vec3 side;      // horizontal, perpendicular to forward

    private final int length;
    private final double halfWidth;
    private final BlockState spikeBlock;
    private final String spikeBlockId;
    private final WaveVariant variant;

    private final Set<LivingEntity> alreadyHit = new HashSet<>();
    /** Smoke vents opened along the path ahead of each eruption. */
    private final List<Vent> vents = new ArrayList<>();
    /** Rows waiting out their spike delay before erupting. */
    private final List<PendingSpikes> pending = new ArrayList<>();
    private int step;
    private double rowBudget; // fractional rows-per-tick accumulator
    private int chippedRow;   // counts fronts so impact chips only appear every other row

    /** A smoke vent: where to puff and how many ticks remain. */
    private static final class Vent {
        final Vec3 pos;
        int ticksLeft;

        Vent(Vec3 pos, int ticks) {
            this.pos = pos;
            this.ticksLeft = ticks;
        }
    }

    /** A row waiting for its delay before the spikes erupt. */
    private static final class PendingSpikes {
        final Vec3 at;
        final int row;
        final float progress;
        int ticksLeft;

        PendingSpikes(Vec3 at, int row, float progress, int delay) {
            this.at = at;
            this.row = row;
            this.progress = progress;
            this.ticksLeft = delay;
        }
    }

    /** Deepslate block state for spike pieces. */
    public static BlockState deepslate() {
        return Blocks.DEEPSLATE.defaultBlockState();
    }

    /**
     * @param direction the direction to travel
     * @param spikeBlock the real block the fang pieces are made of
     */
    public TravellingWave(ServerLevel level, LivingEntity caster, DamageSource damageSource, float damage,
                          Vec3 origin, Vec3 direction, BlockState spikeBlock, WaveVariant variant) {
        this.level = level;
        this.caster = caster;
        this.damageSource = damageSource;
        this.damage = damage;
        this.forward = direction;
        // Rotating (x, z) a quarter turn to (-z, x) gives a horizontal vector at right angles to
        // forward, with the same length as forward's horizontal part. Row spread therefore scales
        // with the length of direction as passed in.
        this.side = new Vec3(-forward.z, 0, forward.x); // perpendicular, horizontal
        this.variant = variant;
        // Step 1 lands one STEP past this shifted origin, so the first row sits at standoff + 1
        // from the caster.
        this.origin = origin.add(forward.scale(variant.standoff())); // start the wave ahead of the caster
        this.length = variant.length();
        this.halfWidth = variant.width() / 2.0;
        this.spikeBlock = spikeBlock;
        this.spikeBlockId = BuiltInRegistries.BLOCK.getKey(spikeBlock.getBlock()).toString();
    }

    @Override
    public boolean tick() {
        rowBudget += variant.rowsPerTick();
        // Each pass emits one row and spends one unit of budget, so a rate of 2.5 gives 2 or 3
        // rows a tick and a rate of 0.5 gives one row every other tick. The loop stops at length
        // even if budget is left over.
        while (rowBudget >= 1.0 && step < length) {
            rowBudget -= 1.0;
            step++;
            double dist = step * STEP;
            Vec3 c = origin.add(forward.scale(dist));
            double ground = groundLevelNear(c);
            Vec3 center = new Vec3(c.x, ground, c.z);

            openVents(center);                                        // smoke first
            // The progress for row step of length runs from 1/length up to exactly 1.0 and never
            // reaches 0. With length 8, the first row gets 0.125.
            pending.add(new PendingSpikes(center, step,
                (float) step / length, variant.spikeDelay()));   // spikes erupt after the delay
            // Damage lands when the row is reached, not when its spikes rise, so a hit can come
            // spikeDelay ticks before the visual.
            hit(center);
        }
        releasePending();
        smoke();
        // The effect finishes only after the last row is placed, every delayed eruption has fired
        // and every vent has burned out. This lets the smoke and spikes outlive the front.
        return step >= length && vents.isEmpty() && pending.isEmpty();
    }

    /** Erupt rows whose delay has run out and play their travel sound. */
    private void releasePending() {
        Iterator<PendingSpikes> it = pending.iterator();
        while (it.hasNext()) {
            PendingSpikes p = it.next();
            // A delay of 0 or 1 erupts on the same tick the row was added, because releasePending
            // runs right after the row loop.
            if (--p.ticksLeft <= 0) {
                spikes(p.at, p.progress);
                WaveSounds.travel(level, p.at, variant.soundStyle(), p.row, variant.travelEvery());
                it.remove();
            }
        }
    }

    /** Record a vent so smoke opens the path ahead of the eruption. */
    private void openVents(Vec3 center) {
        vents.add(new Vent(center, variant.smokeTicks()));
    }

    /**
     * Puffs trail particles from each open vent, with a larger burst on the
     * vent's first tick, and removes vents that have run out.
     */
    private void smoke() {
        for (Vent v : vents) {
            // A vent's first tick is detected by ticksLeft still equalling smokeTicks. This relies
            // on each vent being created with exactly smokeTicks and then decremented once per
            // tick.
            int puffs = v.ticksLeft == variant.smokeTicks()
                ? variant.openingPuffs()     // first tick of a vent
                : variant.puffsPerTick();
            for (int i = 0; i < puffs; i++) {
                double ox = (level.random.nextDouble() - 0.5) * 0.35;
                double oz = (level.random.nextDouble() - 0.5) * 0.35;
                VfxDensity.send(level, variant.trail().particle(),
                    v.pos.x + ox, v.pos.y + variant.spawnHeight(), v.pos.z + oz,
                    0, ox * 0.3, variant.riseSpeed(), oz * 0.3, 1.0);
            }
            // trail-specific extras at the vent
            variant.trail().dress(level, v.pos.add(0, variant.spawnHeight(), 0));
            v.ticksLeft--;
        }
        // Vents are removed after the loop instead of inside it, because removing while iterating
        // with for-each would throw ConcurrentModificationException.
        vents.removeIf(v -> v.ticksLeft <= 0);
    }

    /** Ground height near the front so the spikes sit on terrain, not in it. */
    private double groundLevelNear(Vec3 center) {
        return Bursts.groundNear(level, center);
    }

    /** Erupt stone fangs along this row; {@code progress} (0..1) drives the rise curve along the march. */
    private void spikes(Vec3 center, float progress) {
        // The counter goes up once per erupted row across the whole wave, not per step, so the
        // chip parity follows eruption order.
        int row = chippedRow++;

        // Interpolate the rise from near (nearRise) to far (farRise) by progress,
        // plus hold and sink phases.
        int upTicks = Math.round(variant.nearRise() + progress * (variant.farRise() - variant.nearRise()));
        int stayUp = variant.spikeHold() + 2;
        int sink = variant.spikeSink();

        BlockParticleOption chip = new BlockParticleOption(ParticleTypes.BLOCK, spikeBlock);
        // Yaw facing along the travel direction.
        float wYaw = (float) Math.toDegrees(Math.atan2(-forward.x, forward.z));

        // Each rank is mirrored on both sides of the centre line.
        double[] rankOffsets = variant.rankOffsets();
        float[] rankLeans = variant.rankLeans();
        // The wing value takes only -1 and +1, so each rank is placed once on each side. Nothing
        // is spawned on the centre line itself.
        for (int wing = -1; wing <= 1; wing += 2) {
            for (int r = 0; r < rankOffsets.length; r++) {
                // rankOffsets are fractions of halfWidth. An offset of 1.0 puts a piece on the
                // edge of the row; with width 4, that is 2 blocks out.
                Vec3 p = center.add(side.scale(wing * rankOffsets[r] * halfWidth));
                float lean = wing * rankLeans[r]; // lean mirrored per side
                float width = variant.sizeBase() + level.random.nextFloat() * variant.sizeSpread();
                float circ = level.random.nextFloat() * 360f;
                float wobble = (level.random.nextFloat() - 0.5f) * 2f * variant.skewRange();
                SpikeEntity wall = new SpikeEntity(level, p.x, p.y, p.z,
                    width, circ, wYaw, lean, wobble, upTicks, stayUp, sink);
                wall.setBlockId(spikeBlockId);
                level.addFreshEntity(wall);
                // impact chips on every other row
                int chips = (row & 1) == 0 ? variant.stoneChips() : 0;
                for (int i = 0; i < chips; i++) {
                    double out = wing * (0.08 + level.random.nextDouble() * 0.16);
                    Vec3 vel = side.scale(out)
                        .add(forward.scale((level.random.nextDouble() - 0.5) * 0.16));
                    VfxDensity.send(level, chip,
                        p.x, p.y + 0.15 + level.random.nextDouble() * 0.5, p.z,
                        0, vel.x, 0.16 + level.random.nextDouble() * 0.16, vel.z, 1.0);
                }
                // a small puff of debris at the spike's base
                VfxDensity.send(level, chip,
                    p.x, p.y + 0.1, p.z, 2, 0.25, 0.05, 0.25, 0.02);
            }
        }
    }

    /** Damage living entities within this row's box, once per wave. */
    private void hit(Vec3 c) {
        double w = halfWidth + 0.5; // half-width plus margin
        AABB box = new AABB(c.x - w, c.y - 1.0, c.z - w,
            c.x + w, c.y + 2.5, c.z + w);
        List<LivingEntity> inRange = level.getEntitiesOfClass(LivingEntity.class, box,
            e -> e != caster && e.isAlive() && !e.isAlliedTo(caster));
        for (LivingEntity e : inRange) {
            // Set.add returns false for an entity already in the set, so each entity takes damage
            // at most once over the whole wave.
            if (alreadyHit.add(e)) {
                // Resetting invulnerableTime lets this hit land even right after another hit on
                // the same entity.
                e.invulnerableTime = 0; // clear i-frames so the wave's hit lands
                // The poise hook runs only when hurt reports that damage was applied.
                if (e.hurt(damageSource, damage)) {
                    PoiseStanceIntegration.effectHit(e, caster, damage);
                }
            }
        }
    }
}
