package com.er.weapon;

import com.er.status.StatusType;
import com.er.vfx.VfxDensity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * Server-sent particles of the weapon elements: a burst on the victim when a hit builds up
 * status, and a faint ambient aura around a wielder whose coating is active. Cosmetic only,
 * through {@link VfxDensity}.
 */
public final class PropertyAura {
    private PropertyAura() {}

    /** Particles in a light hit's burst; heavy hits send twice as many, as they build twice. */
    private static final int BURST = 6;

    /** A burst of the status's colour at the victim's chest. */
    public static void hitBurst(LivingEntity victim, StatusType type, boolean heavy) {
        // A hit that builds no status, or a client-side level, sends nothing.
        if (type == null || !(victim.level() instanceof ServerLevel sl)) return;
        // Heavy hits send larger motes (1.2 against 1) and twice as many. They spread 0.4 of the
        // body's width and 0.25 of its height around the point at 0.6 of its height.
        VfxDensity.send(sl, dust(colorOf(type), heavy ? 1.2f : 1f), victim.getX(), victim.getY(0.6), victim.getZ(),
                heavy ? BURST * 2 : BURST, victim.getBbWidth() * 0.4, victim.getBbHeight() * 0.25,
                victim.getBbWidth() * 0.4, 0.02);
    }

    /** The coating aura of an elemental property; plain properties (SHARP, SIMPLE…) give none. */
    public static void ambient(LivingEntity living, WeaponProperty property) {
        if (property == null || !property.elemental()) return;
        aura(living, property.color());
    }

    /** The aura of a legendary's unique power; nothing when there is none. */
    public static void ambientLegendary(LivingEntity living, UniquePower power) {
        if (power == null) return;
        aura(living, power.color());
    }

    /** One faint mote every other tick, around the body at weapon height. */
    private static void aura(LivingEntity living, int rgb) {
        // Odd ticks are skipped, so one mote goes out on every even tick.
        if (!(living.level() instanceof ServerLevel sl) || (living.tickCount & 1) != 0) return;
        VfxDensity.send(sl, dust(rgb, 0.7f), living.getX(), living.getY(0.5), living.getZ(), 1,
                living.getBbWidth() * 0.6, living.getBbHeight() * 0.3, living.getBbWidth() * 0.6, 0.01);
    }

    private static DustParticleOptions dust(int rgb, float scale) {
        // Splits 0xRRGGBB into 0..1 channels, e.g. 0x6BA33A gives 107/255, 163/255 and 58/255.
        // Bits above the low 24 are ignored.
        return new DustParticleOptions(new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f,
                (rgb & 0xFF) / 255f), scale);
    }

    /** The colour each status reads as (the burn, poison, lightning… tints). */
    public static int colorOf(StatusType type) {
        // The switch has no default, so a new StatusType will not compile until it has a colour
        // here. The HUD test finds the buildup bar by this colour.
        return switch (type) {
            case FIRE -> 0xFF6A00;
            case POISON -> 0x6BA33A;
            case LIGHTNING -> 0xF4E27A;
            case FROSTBITE -> 0x5A82D6;
            case BLEEDING -> 0xB01030;
            case DARK -> 0x9A55C9;
            case DEATH -> 0xAE1731;
            case MADNESS -> 0xF2B400;
            case SLEEP -> 0x8C7BD8;
        };
    }
}
