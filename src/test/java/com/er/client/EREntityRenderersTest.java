/*
 * Renders client frames and reads the vertex buffers, grouped by render type, to check two
 * renderers. A fire slash always shows, while a basalt fang draws nothing at age zero and draws
 * its block texture after one client tick. A spear-shaped slash facing +x yields four vertices
 * spread far more along x than across.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.entity.SlashPalette;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.vfx.entity.SpikeEntity;
import com.er.vfx.registry.WAEntities;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class EREntityRenderersTest {
    /** The textures the frame drew anything with. */
    private static Set<String> drawnTextures() {
        // A texture counts only if its buffer received vertices, so a render type that was opened
        // but drew nothing stays out of the set.
        return Minecraft.getInstance().renderFrame(0F).world().buffers.entrySet().stream().filter(e -> !e.getValue().vertices.isEmpty())
                .map(e -> e.getKey().texture().toString()).collect(Collectors.toSet());
    }

    @Test
    void theClientDrawsASlashInItsPaletteAndAFangOnceItHasRisen() {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        mc.level.addEntity(new SlashProjectile(mc.level, mc.player, (byte) 0, (byte) 0, SlashPalette.FIRE, SlashShape.CRESCENT, 5f));
        SpikeEntity fang = new SpikeEntity(WAEntities.SPIKE.get(), mc.level);
        fang.setBlockId(ResourceLocation.withDefaultNamespace("basalt").toString());
        mc.level.addEntity(fang);

        // At tickCount 0 with the default upTicks 1, rise() is 0 / 1 = 0, so the fang has no
        // height and only the slash texture shows.
        assertEquals(Set.of("er_animations:textures/entity/slash/fire.png"), drawnTextures(), "the fang is still in the ground");
        // After one tick, tickCount 1 is no longer below upTicks, and sinking = 1 − 1 − 0 = 0, so
        // rise() is 1 and the fang stands at full height.
        mc.tick();
        assertEquals(Set.of("er_animations:textures/entity/slash/fire.png", "minecraft:textures/block/basalt.png"), drawnTextures());
    }

    @Test
    void aSpearSlashIsDrawnAsASpearheadAlongItsFlight() {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        SlashProjectile spear = new SlashProjectile(mc.level, mc.player, (byte) 0, (byte) 1, SlashPalette.FIRE, SlashShape.SPEAR, 5f);
        // Yaw −90 points the flight along +x, the axis the span check expects to be the longest.
        spear.setYRot(-90F);
        mc.level.addEntity(spear);
        List<float[]> drawn = mc.renderFrame(0F).world().buffers.entrySet().stream()
                .filter(e -> e.getKey().texture().getPath().equals("textures/entity/slash/fire.png"))
                .flatMap(e -> e.getValue().vertices.stream()).toList();
        double[] span = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            final int a = axis;
            span[a] = drawn.stream().mapToDouble(v -> v[a]).max().orElse(0) - drawn.stream().mapToDouble(v -> v[a]).min().orElse(0);
        }
        assertEquals(4, drawn.size());
        assertTrue(span[0] > 2 * (span[1] + span[2]), "long along its flight (+x), narrow across it");
    }
}
