package net.minecraft.client.renderer.texture;

// Stand-in for Minecraft's TextureAtlasSprite: one sprite of an atlas and its contents.
public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(SpriteContents contents) {
        this.contents = contents;
    }

    public SpriteContents contents() { return contents; }
}
