/*
 * Defines a particle render type that reuses the translucent particle sheet's setup but turns off
 * depth writes, so particles drawn with it do not occlude later geometry through the depth buffer.
 */
package com.er.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;

/**
 * The translucent particle sheet with depth writes turned off.
 */
public final class TranslucentParticleRenderType {
    private TranslucentParticleRenderType() {}

    public static final ParticleRenderType TYPE = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tessellator, TextureManager textures) {
            BufferBuilder buffer = ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT.begin(tessellator, textures);
            // Set after the sheet's own setup so that this depth-mask state replaces the one that
            // setup leaves.
            RenderSystem.depthMask(false);
            return buffer;
        }

        @Override
        public String toString() { return "BK_TRANSLUCENT_NO_DEPTH_WRITE"; }
    };
}
