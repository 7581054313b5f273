package com.er.status;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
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
    FIRE(200, ERMobEffects.BURN, 100),
    /** Vanilla poison. */
    POISON(300, MobEffects.POISON, 200),
    /** Starts a Lightning burst: periodic shock pulses, no more Lightning buildup meanwhile. */
    LIGHTNING(0, null, 0) {
        // Immunity is 0 here because the running burst itself blocks further Lightning buildup.
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            LightningBurst.start(target);
        }
    },
    /** Frostbite leaves the target Vulnerable (+15% incoming damage). */
    FROSTBITE(300, ERMobEffects.VULNERABLE, 200),
    /** A Bleed Wound: healing halved while it lasts. */
    BLEEDING(200, ERMobEffects.BLEED_WOUND, 200),
    /** Dark curses the target (+15% incoming damage, stacking with Vulnerable). */
    DARK(300, ERMobEffects.CURSED, 200),
    /** A Death Wound that blocks healing, and Destined Death pulsing for three seconds. */
    DEATH(400, ERMobEffects.DEATH_WOUND, 200) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            // super applies the Death Wound for 200 ticks before Destined Death is added.
            super.proc(target, source);
            // 60 ticks give Destined Death's pulses at 41, 21 and 1 remaining: three pulses.
            target.addEffect(new MobEffectInstance(ERMobEffects.DESTINED_DEATH, 60, 0), source);
        }
    },
    /**
     * No effect is set, so this constant must override proc; the base proc would build an instance
     * from a null effect.
     */
    MADNESS(400, null, 0) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            StatusReactions.madness(target);
        }
    },
    SLEEP(400, null, 0) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            StatusReactions.sleep(target);
        }
    };

    private final int immunityTicks;
    /** The effect a proc applies, and for how many ticks; the statuses without one override proc. */
    private final Holder<MobEffect> effect;
    private final int duration;

    /**
     * immunityTicks and duration are game ticks at 20 a second: 200 is ten seconds.
     */
    StatusType(int immunityTicks, Holder<MobEffect> effect, int duration) {
        this.immunityTicks = immunityTicks;
        this.effect = effect;
        this.duration = duration;
    }

    /** Ticks after a proc during which this status builds up no further on the target. */
    public int immunityTicks() {
        return immunityTicks;
    }

    /** Applies the status to {@code target}; {@code source} is the attacker and may be null. */
    public void proc(LivingEntity target, LivingEntity source) {
        // Amplifier 0 is level I. The LIGHTNING, MADNESS and SLEEP constants have no effect and
        // override this.
        target.addEffect(new MobEffectInstance(effect, duration, 0), source);
    }
}
