package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.entity.SlashPalette;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.registry.EREntities;
import com.er.vfx.entity.SpikeEntity;
import com.er.vfx.registry.WAEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

class EREntityRenderersTest {
    private static List<float[]> drawn(MultiBufferSource.Recorder buffers) {
        return buffers.buffers.values().iterator().next().vertices;
    }

    @Test
    void slashesDrawInTheirOrientationAndFangsAsHighAsTheyRose() {
        ModFixture.start();
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        EREntityRenderers.onRegisterRenderers(event);
        ServerLevel level = new ServerLevel();
        LivingEntity owner = new LivingEntity(level);

        for (byte orient = 0; orient < 2; orient++) {
            SlashProjectile slash = new SlashProjectile(level, owner, (byte) 0, orient, SlashPalette.FIRE, SlashShape.CRESCENT, 5f);
            MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
            event.provider(EREntities.SLASH_PROJECTILE.get()).create(new EntityRendererProvider.Context())
                    .render(slash, 0, 0, new PoseStack(), buffers, 0);
            // a flat slash lies in the ground plane, a vertical one stands in the plane of its travel
            int axis = orient == 0 ? 1 : 0;
            assertTrue(drawn(buffers).stream().allMatch(v -> Math.abs(v[axis]) < 1e-5), "orient " + orient);
        }

        SpikeEntity fang = new SpikeEntity(level, 0, 0, 0, 0.8f, 0, 0, 0, 0, 4, 2, 4);
        fang.tickCount = 2;
        MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
        event.provider(WAEntities.SPIKE.get()).create(new EntityRendererProvider.Context()).render(fang, 0, 0, new PoseStack(), buffers, 0);
        assertEquals(0.5f, (float) drawn(buffers).stream().mapToDouble(v -> v[1]).max().orElseThrow(), 1e-5);
    }
}
