package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's TextureManager: nothing is drawn here.
public class TextureManager {
}
