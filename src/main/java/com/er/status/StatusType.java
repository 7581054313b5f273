package com.er.status;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The buildup statuses. Reaching a target's threshold calls {@link #proc}, which applies the
 * status's effect; {@link #immunityTicks()} is the window after a proc in which no more of this
 * status builds up.
 *
 * <p>The order is part of the network format: {@link BuildupBarMessage} carries the ordinal,
 * so clients decode it by position. Append new constants at the end only.
 */
public enum StatusType {
    /** Burn: magic damage every 8 ticks that keeps the target alight; a dodge puts it out. */
    FIRE(200) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(ERMobEffects.BURN, 100, 0), source);
        }
    },
    /** Vanilla poison. */
    POISON(300) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0), source);
        }
    },
    /** Starts a Lightning burst: periodic shock pulses, no more Lightning buildup meanwhile. */
    LIGHTNING(0) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            LightningBurst.start(target);
        }
    },
    /** Frostbite leaves the target Vulnerable (+15% incoming damage). */
    FROSTBITE(300) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(ERMobEffects.VULNERABLE, 200, 0), source);
        }
    },
    /** A Bleed Wound: healing halved while it lasts. */
    BLEEDING(200) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(ERMobEffects.BLEED_WOUND, 200, 0), source);
        }
    },
    /** Dark curses the target (+15% incoming damage, stacking with Vulnerable). */
    DARK(300) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(ERMobEffects.CURSED, 200, 0), source);
        }
    },
    /** A Death Wound that blocks healing, and Destined Death pulsing for three seconds. */
    DEATH(400) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.addEffect(new MobEffectInstance(ERMobEffects.DEATH_WOUND, 200, 0), source);
            // 60 ticks give Destined Death's pulses at 41, 21 and 1 remaining: three pulses.
            target.addEffect(new MobEffectInstance(ERMobEffects.DESTINED_DEATH, 60, 0), source);
        }
    },
    MADNESS(400) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            StatusReactions.madness(target);
        }
    },
    SLEEP(400) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            StatusReactions.sleep(target);
        }
    };

    private final int immunityTicks;

    StatusType(int immunityTicks) {
        this.immunityTicks = immunityTicks;
    }

    /** Ticks after a proc during which this status builds up no further on the target. */
    public int immunityTicks() {
        return immunityTicks;
    }

    /** Applies the status to {@code target}; {@code source} is the attacker and may be null. */
    public abstract void proc(LivingEntity target, LivingEntity source);
}
