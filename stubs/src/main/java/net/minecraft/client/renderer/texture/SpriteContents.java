package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's SpriteContents: one sprite's name, its ticker and its frame uploads.
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;

    public SpriteContents(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() { return name; }

    public SpriteTicker createTicker() { return null; }

    public void upload(int x, int y, int frameX, int frameY, NativeImage[] images) {
    }
}
