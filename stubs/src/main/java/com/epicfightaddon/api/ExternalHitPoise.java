package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's ExternalHitPoise: a weapon-scaled poise/stance hit from outside a swing.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public final class ExternalHitPoise {
    public record Hit(LivingEntity target, LivingEntity attacker, double poiseMultiplier, double stanceMultiplier) {}

    private static final List<Hit> HITS = new ArrayList<>();

    private ExternalHitPoise() {}

    /** Records the hit against the target's gauges (the gauges themselves are the addon's). */
    public static void weaponScaled(LivingEntity target, LivingEntity attacker, double poiseMultiplier, double stanceMultiplier) {
        HITS.add(new Hit(target, attacker, poiseMultiplier, stanceMultiplier));
    }

    public static List<Hit> hits() { return HITS; }
}
