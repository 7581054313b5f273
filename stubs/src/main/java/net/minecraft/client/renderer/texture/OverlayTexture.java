package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's OverlayTexture: packed overlay values.
public final class OverlayTexture {
    private OverlayTexture() {}

    /** No hurt or white flash. */
    public static final int NO_OVERLAY = 655360;
}
