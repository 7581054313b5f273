/*
 * Launches the mod in a fresh JVM for each dist, server and client, with this run's Java binary
 * and class path. It checks the child's combined output for exit code 0, no "Exception" text, and
 * fixed lines that report the load, registry counts, config files, registered names, commands, the
 * dist and the mixin count.
 */
package com.er;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Each dist starts in a JVM of its own, as the host would, applies its mixins and registers everything the mod sets out. */
class StartTest {
    @ParameterizedTest
    @ValueSource(strings = {"server", "client"})
    void startRegistersTheModOnEachDist(String dist) throws IOException, InterruptedException {
        // A system class loader can only be chosen when a JVM starts, so the mixin loader needs a
        // process of its own.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.system.class.loader=net.neoforged.fml.loading.mixin.MixinClassLoader", "-Dfml.dist=" + dist,
                "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.Launcher", "--dist", dist)
                .redirectErrorStream(true).start();
        // The stream is read to its end before waitFor so the child never blocks on a full pipe;
        // stderr is merged into the same text.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        assertFalse(out.contains("Exception"), out);
        for (String line : new String[]{"Epic Fight: ER Animations loaded.",
                "minecraft:item: 406 entries", "minecraft:mob_effect: 6 entries", "minecraft:particle_type: 24 entries",
                "minecraft:entity_type: 2 entries", "epicfight:skill: 7 entries", "minecraft:creative_mode_tab: 1 entries",
                "er_animations-ground-shatter.toml", "er_animations-common.toml", "er_animations-recipes.toml",
                "er_animations:buildup_bar, er_animations:occult_pool, er_animations:left_attack, er_animations:slash, "
                        + "er_animations:magic_particles, er_animations:jump_tuck",
                "commands: [erstatus, ercoat]"})
            assertTrue(out.contains(line), "missing '" + line + "' in:\n" + out);
        assertTrue(out.contains(dist.equals("client") ? "on CLIENT" : "on DEDICATED_SERVER"), out);
        assertTrue(out.contains(dist.equals("client") ? "mixins applied: 13" : "mixins applied: 8"), out);
    }
}
