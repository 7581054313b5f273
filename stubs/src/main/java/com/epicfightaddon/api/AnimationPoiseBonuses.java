package com.epicfightaddon.api;

// Stand-in for the Poise & Stance addon's AnimationPoiseBonuses: extra poise (and hyper armour) an animation grants its user.
// The addon applies them as the animation plays; nothing here reads them.
import net.minecraft.resources.ResourceLocation;

public final class AnimationPoiseBonuses {
    private AnimationPoiseBonuses() {}

    public static void registerBonus(ResourceLocation animation, double extraPoise, boolean hyperArmor) {
    }
}
