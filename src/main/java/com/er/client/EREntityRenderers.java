package com.er.client;

import com.er.ERAnimations;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.registry.EREntities;
import com.er.vfx.entity.SpikeEntity;
import com.er.vfx.registry.WAEntities;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.joml.Quaternionf;

/** Renderers of the mod's entities: the slash projectile and the stone spike. */
public final class EREntityRenderers {
    private EREntityRenderers() {}

    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EREntities.SLASH_PROJECTILE.get(), SlashRenderer::new);
        event.registerEntityRenderer(WAEntities.SPIKE.get(), SpikeRenderer::new);
    }

    /** One flat crescent quad (a spearhead along its flight for a spear), its texture by palette, glowing, and larger for big slashes. */
    static final class SlashRenderer extends EntityRenderer<SlashProjectile> {
        SlashRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void render(SlashProjectile slash, float yaw, float partialTick, PoseStack poses, MultiBufferSource buffers, int light) {
            // The half-width grows with size: 0.75 at size 0, 1.5 at size 1, 2.25 at size 2.
            float half = 0.75F * (1 + slash.getSize());
            // Faces its travel (yaw, then pitch), tilted about that axis; the flat quad is a tilt of 90.
            poses.pushPose();
            // Yaw enters negated and pitch as is. The roll is 90 minus tilt, so tilt 0 rolls the
            // flat quad a quarter turn onto its side.
            poses.mulPose(new Quaternionf().rotationYXZ((float) Math.toRadians(-slash.getYRot()),
                    (float) Math.toRadians(slash.getXRot()), (float) Math.toRadians(90.0F - slash.tilt())));
            // An emissive type with FULL_BRIGHT light below, so the world light passed in is
            // ignored for slashes.
            VertexConsumer buffer = buffers.getBuffer(RenderType.entityTranslucentEmissive(getTextureLocation(slash)));
            if (slash.getShape() == SlashShape.SPEAR) spearhead(poses, buffer, half);
            else quad(poses, buffer, half, 0.0F, LightTexture.FULL_BRIGHT);
            // Must pair with pushPose, or the rotation would carry into later entities' rendering.
            poses.popPose();
        }

        @Override
        public ResourceLocation getTextureLocation(SlashProjectile slash) {
            // A null palette draws the wind texture. Locale.ROOT keeps the lowercase name
            // independent of the user's locale.
            String palette = slash.getPalette() == null ? "wind" : slash.getPalette().name().toLowerCase(Locale.ROOT);
            return ResourceLocation.fromNamespaceAndPath(ERAnimations.MOD_ID, "textures/entity/slash/" + palette + ".png");
        }
    }

    /** A fang of the spike's block texture, drawn as high as it has risen out of the ground. */
    static final class SpikeRenderer extends EntityRenderer<SpikeEntity> {
        SpikeRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void render(SpikeEntity spike, float yaw, float partialTick, PoseStack poses, MultiBufferSource buffers, int light) {
            float rise = spike.rise();
            // A sunk fang draws nothing.
            if (rise <= 0.0F) return;
            // shape needs at least five values: yaw, lean, twist and skew in degrees, then the
            // full width at [4].
            float[] shape = spike.shape();
            // Turned toward its wave and leaned along it, then twisted and skewed about its own axis.
            poses.pushPose();
            poses.mulPose(new Quaternionf().rotationY((float) Math.toRadians(-shape[0])).rotateX((float) Math.toRadians(shape[1]))
                    .rotateY((float) Math.toRadians(shape[2])).rotateZ((float) Math.toRadians(shape[3])));
            // The cutout type takes the world light, unlike the glowing slash. The quad is upright
            // because rise is above zero here.
            quad(poses, buffers.getBuffer(RenderType.entityCutout(getTextureLocation(spike))), shape[4] / 2, rise, light);
            poses.popPose();
        }

        @Override
        public ResourceLocation getTextureLocation(SpikeEntity spike) {
            // A null or unparsable block id falls back to deepslate.
            ResourceLocation block = spike.getBlockId() == null ? null : ResourceLocation.tryParse(spike.getBlockId());
            if (block == null) block = ResourceLocation.withDefaultNamespace("deepslate");
            // The texture is textures/block/<path>.png in the id's namespace: minecraft:stone maps
            // to minecraft:textures/block/stone.png.
            return ResourceLocation.fromNamespaceAndPath(block.getNamespace(), "textures/block/" + block.getPath() + ".png");
        }
    }

    /** A textured quad {@code 2*half} wide from the entity's feet up to {@code height} (or flat when height is 0). */
    private static void quad(PoseStack poses, VertexConsumer buffer, float half, float height, int light) {
        // Upright has v = 1 at the feet and 0 at the top, so the texture stands the right way up.
        // Flat is a 2*half square in the x/z plane.
        vertices(poses, buffer, height > 0
                ? new float[][] {{-half, 0, 0, 0, 1}, {-half, height, 0, 0, 0}, {half, height, 0, 1, 0}, {half, 0, 0, 1, 1}}
                : new float[][] {{-half, 0, -half, 0, 1}, {-half, 0, half, 0, 0}, {half, 0, half, 1, 0}, {half, 0, -half, 1, 1}}, light, height > 0);
    }

    /** A flat spearhead {@code half} wide along the flight (local z): its tip ahead, its barbs beside, its socket behind. */
    private static void spearhead(PoseStack poses, VertexConsumer buffer, float half) {
        // From tip (z = 2*half) to socket (z = -half) it is 3*half long, with barbs at x =
        // ±half/2. The UVs cut a diamond from the texture's edge midpoints.
        vertices(poses, buffer, new float[][] {{0, 0, 2 * half, 0.5F, 0}, {-half / 2, 0, 0, 0, 0.5F}, {0, 0, -half, 0.5F, 1},
                {half / 2, 0, 0, 1, 0.5F}}, LightTexture.FULL_BRIGHT, false);
    }

    /** Four corners (x, y, z, u, v), glowing white, facing up (or forward when upright). */
    private static void vertices(PoseStack poses, VertexConsumer buffer, float[][] corners, int light, boolean upright) {
        for (float[] c : corners) {
            // White opaque vertex colour leaves the texture's own colours. The normal is +Y flat
            // or +Z upright, in the posed local space.
            buffer.addVertex(poses.last(), c[0], c[1], c[2]).setColor(1, 1, 1, 1).setUv(c[3], c[4])
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0, upright ? 0 : 1, upright ? 1 : 0);
        }
    }
}
