/*
 * Checks how WakeConfig reads the wake file after a resource reload. It covers how a wake key
 * resolves to particle parts scaled for a move class, and how sprite families and trail tiers are
 * looked up. It also checks that the bundled file defines every family its parts name. The first
 * test adds a pack and reloads; after each test the packs are cleared and reloaded, so the bundled
 * file is back in force.
 */
package com.er.client.wake;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.client.MoveClass;
import com.er.wake.WakeSpec;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WakeConfigTest {
    /**
     * A small wake file: one family, the defaults every part starts from, one wake with one part,
     * one move scale, and a two-tier trail order with glow values for each tier.
     */
    private static final String PACK = """
            {"families": {"spark": {"frames": 4, "use": 3, "fade-from": 2, "fullbright": true}},
             "part-defaults": {"rate": 1.0, "size": 0.1, "size-var": 0, "life-min": 5, "life-max": 7, "carry": 0.2, "drag": 0.8,
                               "rise-min": 0, "rise-max": 0, "drift": 0, "gravity": 0, "sway": 0, "lift": 0, "wind": 0,
                               "ignition": 0, "tip-biased": true, "band": 0.5, "delay": 0, "alpha": 1},
             "wakes": {"sparky": [{"family": "spark", "rate": 2.0}]},
             "moves": {"slash": {"rate": 1.5, "size": 2.0, "life": 3, "carry": 0.6, "drag": 0.9}},
             "tiers": {"order": ["default", "slash"], "glow": {"alpha": [0.5, 0.9], "life": [4, 12]}}}
            """;

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @AfterEach
    void dropThePack() {
        Minecraft.getInstance().resourcePacks.clear();
        Minecraft.getInstance().reloadResourcePacks();
    }

    @Test
    void aReloadResolvesKeysToScaledPartsAndUnknownKeysToNothing() {
        // a resource pack replacing the wake file, selected and reloaded
        ResourceManager pack = id -> id.getPath().equals("wakes.json")
                ? Optional.of(new Resource(() -> new ByteArrayInputStream(PACK.getBytes(StandardCharsets.UTF_8)))) : Optional.empty();
        Minecraft.getInstance().resourcePacks.add(pack);
        Minecraft.getInstance().reloadResourcePacks();
        List<WakeSpec.Part> slash = WakeConfig.resolve("sparky", MoveClass.SLASH, null);
        assertEquals(1, slash.size());
        WakeSpec.Part part = slash.get(0);
        // the slash scale multiplies rate and size, lengthens life, and throws the part clear
        assertEquals(3.0, part.rate(), 1e-9);
        assertEquals(0.2, part.size(), 1e-9);
        assertEquals(8, part.lifeMin());
        assertEquals(0.6, part.carry(), 1e-9);
        assertFalse(part.tipBiased());
        assertEquals(1.0, part.band(), 1e-9);
        // a move with no scale keeps the authored part
        assertEquals(2.0, WakeConfig.resolve("sparky", MoveClass.HEAVY, null).get(0).rate(), 1e-9);
        assertTrue(WakeConfig.resolve("unknown", MoveClass.SLASH, null).isEmpty());
        assertEquals(3, WakeConfig.family("spark").orElseThrow().use());
        // "slash" is second in the tier order, so it takes the second glow life, 12; ATTACK, which
        // is not in the order, falls to the first tier and its alpha of 0.5.
        assertEquals(12, WakeConfig.trailLife(true, MoveClass.SLASH));
        // a move missing from the tier order takes the default tier
        assertEquals(0.5f, WakeConfig.trailAlpha(true, MoveClass.ATTACK));
    }

    @Test
    void theBundledWakesCoverEveryFamilyTheirPartsUse() {
        // No pack is added here, so these seven keys are read from the bundled file.
        for (String key : List.of("fiery", "frosty", "glintstone", "lightning", "frenzy", "velvet", "death")) {
            List<WakeSpec.Part> parts = WakeConfig.resolve(key, MoveClass.ATTACK, null);
            assertFalse(parts.isEmpty(), key);
            parts.forEach(p -> assertTrue(WakeConfig.family(p.family()).isPresent(), p.family()));
        }
    }
}
