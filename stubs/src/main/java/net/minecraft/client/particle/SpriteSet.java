package net.minecraft.client.particle;

// Stand-in for Minecraft's SpriteSet: the frames of one particle's sprite sheet.
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    /** The frame for {@code age} of {@code lifetime}. */
    TextureAtlasSprite get(int age, int lifetime);
}
