package com.er.status;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Status mark effects. Marker effects carry no tick logic of their own; their gameplay
 * (heal blocking, damage amplification) is applied in {@link StatusEvents}.
 */
public final class ERMobEffects {
    private ERMobEffects() {}

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "er_animations");

    /** Bleed Wound — halves incoming healing (enforced in {@link StatusEvents#onLivingHeal}). */
    public static final DeferredHolder<MobEffect, MobEffect> BLEED_WOUND =
            EFFECTS.register("bleed_wound", () -> new Marker(MobEffectCategory.HARMFUL, 0xB01030));
    /** Vulnerable — amplifies incoming damage (see {@link StatusEvents#onIncomingDamage}). */
    public static final DeferredHolder<MobEffect, MobEffect> VULNERABLE =
            EFFECTS.register("vulnerable", () -> new Marker(MobEffectCategory.HARMFUL, 0x5A82D6));
    /** Cursed — amplifies incoming damage like Vulnerable. */
    public static final DeferredHolder<MobEffect, MobEffect> CURSED =
            EFFECTS.register("cursed", () -> new Marker(MobEffectCategory.HARMFUL, 0x9A55C9));
    /** Burn — damage over time (see {@link Burn}); removed when the entity dodges. */
    public static final DeferredHolder<MobEffect, MobEffect> BURN =
            EFFECTS.register("burn", () -> new Burn(MobEffectCategory.HARMFUL, 0xFF6A00));

    /** Death Wound — blocks all healing (cancelled in {@link StatusEvents#onLivingHeal}). */
    public static final DeferredHolder<MobEffect, MobEffect> DEATH_WOUND =
            EFFECTS.register("death_wound", () -> new Marker(MobEffectCategory.HARMFUL, 0x8E102D));

    /** Destined Death — magic damage once per second while active, with ambient VFX. */
    public static final DeferredHolder<MobEffect, MobEffect> DESTINED_DEATH =
            EFFECTS.register("destined_death", DestinedDeath::new);

    private static final class DestinedDeath extends MobEffect {
        private DestinedDeath() {
            super(MobEffectCategory.HARMFUL, 0xAE1731);
        }

        /** Pulses once per second. */
        @Override
        public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
            // A value of 1 rather than 0 means the last pulse falls on the final tick. For
            // example, 60 remaining ticks give pulses at 41, 21 and 1, which is three pulses.
            return remaining % 20 == 1;
        }

        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            // Server only: fixed 5 magic damage per pulse, so armor can't zero it.
            if (!entity.level().isClientSide) {
                // The damage is a flat 5 at every amplifier, since the amplifier is ignored.
                entity.hurt(entity.damageSources().magic(), 5f);
            }
            return true;
        }
    }

    /**
     * This effect has no tick behaviour of its own. Its effects are read through hasEffect and
     * getEffect in StatusEvents.
     */
    private static final class Marker extends MobEffect {
        private Marker(MobEffectCategory c, int color) {
            super(c, color);
        }
    }

    /** Burn — magic damage over time that keeps the target alight. */
    private static final class Burn extends MobEffect {
        private Burn(MobEffectCategory c, int color) {
            super(c, color);
        }

        /** Every 8 ticks: re-ignite for 1s and deal 2 magic damage. */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (!entity.level().isClientSide) {
                // The entity is re-ignited on every pulse so its fire keeps going between pulses.
                // A dodge clears both the effect and the fire.
                entity.igniteForSeconds(1f);
                entity.hurt(entity.damageSources().magic(), 2.0f);
            }
            return true;
        }

        @Override
        public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
            // This check fires when the remaining ticks are a multiple of 8, so an effect with a
            // duration under 8 ticks never pulses.
            return remaining % 8 == 0;
        }
    }

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
