package com.er.status;

import com.er.vfx.VfxDensity;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * A Lightning proc: the target is overloaded and takes a few shock pulses, paced by an
 * {@link OverloadPulseClock}. While the burst runs, no more Lightning builds up on it
 * (checked in {@link StatusBuildup#add}). Driven by the server tick in {@link StatusEvents}.
 */
public final class LightningBurst {
    private LightningBurst() {}

    /** Ticks between pulses. */
    private static final int PULSE_INTERVAL = 10;
    /** Pulses per burst. */
    private static final int PULSES = 4;
    /** Magic damage per pulse: magic, so the pulse carries no attacker and builds up nothing itself. */
    private static final float PULSE_DAMAGE = 3f;

    private static final DustParticleOptions SPARK = new DustParticleOptions(new Vector3f(0.75f, 0.85f, 1f), 0.8f);

    /** Running bursts by target; weak, so a collected entity drops its burst. */
    private static final Map<LivingEntity, OverloadPulseClock> ACTIVE = new WeakHashMap<>();

    /** Starts a burst on the target (the proc of {@link StatusType#LIGHTNING}). */
    static void start(LivingEntity target) {
        // put replaces any running clock, so a new proc on a bursting target restarts its pulse
        // count.
        ACTIVE.put(target, new OverloadPulseClock(target.level().getGameTime(), PULSE_INTERVAL, PULSES));
    }

    public static boolean active(LivingEntity target) {
        return ACTIVE.containsKey(target);
    }

    /** Fires due pulses and ends finished bursts and bursts on dead targets. */
    public static void tick() {
        // An explicit iterator, so finished or dead entries can be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<LivingEntity, OverloadPulseClock>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<LivingEntity, OverloadPulseClock> entry = it.next();
            LivingEntity target = entry.getKey();
            // A dead target ends its burst at once, so no pulse lands on a corpse.
            if (target == null || !target.isAlive()) {
                it.remove();
                continue;
            }
            OverloadPulseClock clock = entry.getValue();
            // The pulse fires before the finished check, so the last due pulse still lands before
            // the entry goes.
            if (clock.advance(target.level().getGameTime())) pulse(target);
            if (clock.finished()) it.remove();
        }
    }

    private static void pulse(LivingEntity target) {
        target.hurt(target.damageSources().magic(), PULSE_DAMAGE);
        if (target.level() instanceof ServerLevel sl) {
            // Sparks pass the per-level budget, so a busy tick may drop them while the damage
            // still applies.
            VfxDensity.send(sl, SPARK, target.getX(), target.getY(0.5), target.getZ(), 6,
                    target.getBbWidth() * 0.4, target.getBbHeight() * 0.3, target.getBbWidth() * 0.4, 0.05);
        }
    }

    /** Drops every burst (the server stopped). */
    public static void clear() {
        ACTIVE.clear();
    }
}
