package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's SpriteTicker: advances an animated sprite and uploads its frame.
public interface SpriteTicker extends AutoCloseable {
    void tickAndUpload(int x, int y);

    @Override
    void close();
}
