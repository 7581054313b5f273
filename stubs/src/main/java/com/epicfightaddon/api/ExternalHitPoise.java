package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's ExternalHitPoise: a weapon-scaled poise/stance hit from outside a swing.
// The gauges are the addon's own; here each hit handed over is recorded.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public final class ExternalHitPoise {
    private ExternalHitPoise() {}

    /** One hit handed over. */
    public record Hit(LivingEntity target, LivingEntity attacker, double poiseMultiplier, double stanceMultiplier) {}

    public static final List<Hit> HITS = new ArrayList<>();

    public static void weaponScaled(LivingEntity target, LivingEntity attacker, double poiseMultiplier, double stanceMultiplier) {
        HITS.add(new Hit(target, attacker, poiseMultiplier, stanceMultiplier));
    }
}
