/*
 * Checks how the ground-shatter config combines its all_attacks switch with per-animation
 * overrides. Each case loads an in-memory config into the spec, then asks override for an explicit
 * entry and additional for the final yes or no answer.
 */
package com.er.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.Config;

class GroundShatterConfigTest {
    /**
     * Sets both keys on a fresh in-memory config and hands it to the spec, so each call replaces
     * whatever the previous load left.
     */
    private static void load(boolean all, List<String> overrides) {
        Config config = Config.inMemory();
        config.set("all_attacks", all);
        config.set("attack_overrides", overrides);
        GroundShatterConfig.CONFIG.acceptConfig(config);
    }

    @Test
    void overridesBeatAllAttacksBothWays() {
        // Id a is named twice with opposite values. The list also holds an entry with no equals
        // sign, which the load must skip.
        load(true, List.of("er_animations:biped/a=false", "er_animations:biped/b=true", "er_animations:biped/a=true", "bad entry"));
        assertEquals(Boolean.FALSE, GroundShatterConfig.override("er_animations:biped/a"), "the first entry naming an id wins");
        assertFalse(GroundShatterConfig.additional("er_animations:biped/a"));
        assertTrue(GroundShatterConfig.additional("er_animations:biped/c"), "all_attacks covers the rest");
        assertNull(GroundShatterConfig.override("er_animations:biped"), "ids match exactly, not by prefix");

        // With all_attacks off, only ids listed as true are enabled, so the unlisted id c falls to
        // false.
        load(false, List.of("er_animations:biped/b=true"));
        assertTrue(GroundShatterConfig.additional("er_animations:biped/b"));
        assertFalse(GroundShatterConfig.additional("er_animations:biped/c"));
    }
}
