/*
 * Float helpers; sin and cos use Math, not Minecraft's table.
 */
package net.minecraft.util;

// Stand-in for Minecraft's Mth: float trigonometry, interpolation and clamping.
public final class Mth {
    private Mth() {}

    public static float sin(float value) { return (float) Math.sin(value); }

    public static float cos(float value) { return (float) Math.cos(value); }

    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
