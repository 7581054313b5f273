package net.minecraft.client.renderer;

// Stand-in for Minecraft's LightTexture: packed light values.
public final class LightTexture {
    private LightTexture() {}

    /** Full block and sky light. */
    public static final int FULL_BRIGHT = 0xF000F0;
}
