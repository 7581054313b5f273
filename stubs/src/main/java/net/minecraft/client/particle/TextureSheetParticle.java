package net.minecraft.client.particle;

// Stand-in for Minecraft's TextureSheetParticle: a camera-facing quad drawn with one sprite.
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
    }

    public void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }

    public TextureAtlasSprite getSprite() { return sprite; }

    public float getQuadSize(float partialTick) { return quadSize; }

    /** Records the quad's centre corners (size-offset on x and y) with the particle colour. */
    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        // The camera is ignored here: corners lie flat in the x-y plane, unlike the game, which
        // turns the quad toward the camera and adds sprite UVs and light.
        float s = getQuadSize(partialTicks);
        float px = (float) (xo + (x - xo) * partialTicks), py = (float) (yo + (y - yo) * partialTicks), pz = (float) (zo + (z - zo) * partialTicks);
        float[][] corners = {{-s, -s}, {-s, s}, {s, s}, {s, -s}};
        for (float[] c : corners) buffer.addVertex(px + c[0], py + c[1], pz).setColor(rCol, gCol, bCol, alpha);
    }
}
