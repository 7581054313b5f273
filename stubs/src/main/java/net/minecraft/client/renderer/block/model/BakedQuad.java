package net.minecraft.client.renderer.block.model;

// Stand-in for Minecraft's BakedQuad: one baked face with its sprite, tint index and light emission.
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedQuad(TextureAtlasSprite getSprite, int getTintIndex, int getLightEmission) {
}
