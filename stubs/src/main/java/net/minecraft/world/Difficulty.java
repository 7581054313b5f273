package net.minecraft.world;

// Stand-in for Minecraft's Difficulty: the world's difficulty setting.
public enum Difficulty {
    /**
     * Lacks EASY, so ordinals differ from Minecraft's.
     */
    PEACEFUL, NORMAL, HARD
}
