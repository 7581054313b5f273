package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's TextureAtlas: the stitched sprites and their animation tickers. With no texture files to
// list, a sprite is stitched when a model first names it.
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private final List<SpriteTicker> animated = new ArrayList<>();

    public TextureAtlasSprite getSprite(ResourceLocation name) {
        return sprites.computeIfAbsent(name, n -> {
            SpriteContents contents = new SpriteContents(n);
            SpriteTicker ticker = contents.createTicker();
            if (ticker != null) animated.add(ticker);
            return new TextureAtlasSprite(contents);
        });
    }

    /** Each client tick every animated sprite steps and uploads its frame at its place in the atlas. */
    public void cycleAnimationFrames() {
        // Always (0, 0); Minecraft passes each sprite's atlas position.
        for (SpriteTicker ticker : animated) ticker.tickAndUpload(0, 0);
    }
}
