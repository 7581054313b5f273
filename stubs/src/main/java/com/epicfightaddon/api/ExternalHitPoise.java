package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's ExternalHitPoise: a weapon-scaled poise/stance hit from outside a swing.
import net.minecraft.world.entity.LivingEntity;

public final class ExternalHitPoise {
    private ExternalHitPoise() {}

    /** The poise and stance gauges are the addon's own, so nothing is kept here. */
    public static void weaponScaled(LivingEntity target, LivingEntity attacker, double poiseMultiplier, double stanceMultiplier) {
    }
}
