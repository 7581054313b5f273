package net.minecraft.client.particle;

// Stand-in for Minecraft's ParticleRenderType: how a particle sheet begins drawing; nothing is drawn here.
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager textures) {
            RenderSystem.depthMask(true);
            return new BufferBuilder();
        }
    };

    BufferBuilder begin(Tesselator tesselator, TextureManager textures);
}
