package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.status.ERNetwork;
import com.er.status.StatusBuildup;
import com.er.status.StatusType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

import org.junit.jupiter.api.Test;

class HudOverlaysTest {
    private static List<Fill> draw(Map<ResourceLocation, LayeredDraw.Layer> layers) {
        GuiGraphics g = new GuiGraphics(320, 240);
        layers.values().forEach(layer -> layer.render(g, DeltaTracker.ZERO));
        return g.fills;
    }

    @Test
    void layersDrawWhatTheLastMessagesCarriedThenFadeOut() {
        long[] now = {System.currentTimeMillis() + 3_600_000};
        BuildupBarOverlay.clock = OccultRestoreOverlay.clock = () -> now[0];
        try {
            var layers = ModFixture.start().modBus().post(new RegisterGuiLayersEvent()).layers();
            draw(layers); // lets bars from earlier messages age out
            ServerLevel level = new ServerLevel();
            ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
            level.addFreshEntity(player);
            StatusBuildup.add(player, null, StatusType.POISON, 4f, false);
            ERNetwork.sendOccultPool(player, 5f, 20);

            assertEquals(List.of(new Fill(119, 183, 201, 189, 0x90000000), new Fill(120, 184, 152, 188, 0xFF6BA33A),
                    new Fill(69, 198, 89, 201, 0xFFE8D9B0)), draw(layers));
            now[0] += 750;
            assertEquals(new Fill(69, 198, 89, 201, 0x80E8D9B0), draw(layers).get(2), "the pool fades in its last 500 ms");
            now[0] += 3000;
            assertEquals(List.of(), draw(layers));
        } finally {
            BuildupBarOverlay.clock = OccultRestoreOverlay.clock = System::currentTimeMillis;
        }
    }
}
