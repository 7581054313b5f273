package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's TextureManager: the atlases, whose animations it ticks each client tick; nothing is drawn.
import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<TextureAtlas> atlases = new ArrayList<>();

    public void register(TextureAtlas atlas) { atlases.add(atlas); }

    public void tick() {
        for (TextureAtlas atlas : atlases) atlas.cycleAnimationFrames();
    }
}
