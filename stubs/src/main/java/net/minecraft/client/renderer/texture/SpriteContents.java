package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's SpriteContents: one sprite's name, its animation ticker and its frame uploads. No texture
// files are read here, so each sprite stands as a two-frame animation, one frame a tick; uploads are counted.
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private static final int FRAMES = 2;
    private final ResourceLocation name;
    private final NativeImage[] byMipLevel = {new NativeImage()};
    /** Frames written to the atlas so far. */
    public int uploads;

    public SpriteContents(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() { return name; }

    /** The ticker that steps the animation each client tick and uploads each new frame. */
    public SpriteTicker createTicker() {
        return new SpriteTicker() {
            private int frame;

            @Override
            public void tickAndUpload(int x, int y) {
                frame = (frame + 1) % FRAMES;
                upload(x, y, frame * 16, 0, byMipLevel);
            }

            @Override
            public void close() {}
        };
    }

    public void upload(int x, int y, int frameX, int frameY, NativeImage[] images) {
        // Only counts; Minecraft writes the frame's pixels into the atlas.
        uploads++;
    }
}
