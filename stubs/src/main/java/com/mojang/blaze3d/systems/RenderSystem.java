package com.mojang.blaze3d.systems;

// Stand-in for blaze3d's RenderSystem: records the render state it is given; nothing is drawn here.
public final class RenderSystem {
    private static boolean depthMask = true;

    private RenderSystem() {}

    public static void depthMask(boolean flag) { depthMask = flag; }

    public static boolean depthMask() { return depthMask; }
}
