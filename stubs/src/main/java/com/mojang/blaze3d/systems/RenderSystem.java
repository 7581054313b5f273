package com.mojang.blaze3d.systems;

// Stand-in for blaze3d's RenderSystem: takes the render state it is given; nothing is drawn here.
public final class RenderSystem {
    private RenderSystem() {}

    /**
     * The flag is ignored here, unlike blaze3d, which sets depth writing.
     */
    public static void depthMask(boolean flag) {}
}
