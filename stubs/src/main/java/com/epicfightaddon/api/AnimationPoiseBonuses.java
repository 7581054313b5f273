package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's AnimationPoiseBonuses: extra poise (and hyper armour) an animation grants its user.
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class AnimationPoiseBonuses {
    public record Bonus(double extraPoise, boolean hyperArmor) {}

    private static final Map<ResourceLocation, Bonus> BONUSES = new HashMap<>();

    private AnimationPoiseBonuses() {}

    public static void registerBonus(ResourceLocation animation, double extraPoise, boolean hyperArmor) {
        BONUSES.put(animation, new Bonus(extraPoise, hyperArmor));
    }

    public static Bonus get(ResourceLocation animation) { return BONUSES.get(animation); }
}
