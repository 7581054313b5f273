package net.minecraft.world.effect;

// Stand-in for Minecraft's MobEffectCategory.
public enum MobEffectCategory {
    /**
     * Lacks Minecraft's NEUTRAL category.
     */
    BENEFICIAL,
    HARMFUL
}
