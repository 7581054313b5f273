package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's StanceAttackMultipliers: per-animation stance damage multipliers.
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class StanceAttackMultipliers {
    private static final Map<ResourceLocation, Double> MULTIPLIERS = new HashMap<>();

    private StanceAttackMultipliers() {}

    public static void registerMultiplier(ResourceLocation animation, double multiplier) {
        MULTIPLIERS.put(animation, multiplier);
    }

    /** The multiplier a hit of this animation deals stance with (1 when none is registered). */
    public static double get(ResourceLocation animation) { return MULTIPLIERS.getOrDefault(animation, 1.0D); }
}
