/*
 * Checks that the mod's main config reaches the code that uses it. A reload changes an item's
 * damage, a power's buildup and the blade share. Config events that name the mod's ground-shatter
 * config leave the main config's cached values as they were. The config helper finds the
 * registered config for a spec, and reload applies new values and posts the reloading event. After
 * each test the defaults are reloaded, so no test sees another's changes.
 */
package com.er.config;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.weapon.UniquePower;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ERConfigTest {
    /** The config the mod registered on its container for a spec. */
    private static ModConfig config(ModConfigSpec spec) {
        // start() is called here for its container, whose registered configs are searched by spec
        // identity.
        return ModFixture.start().container().getConfigs().stream().filter(c -> c.getSpec() == spec).findFirst().orElseThrow();
    }

    /** The host's part of a config file changing: the spec takes the new values and the mod bus hears of it. */
    private static void reload(ModConfigSpec spec, Config values) {
        spec.acceptConfig(values);
        ModFixture.start().modBus().post(new ModConfigEvent.Reloading(config(spec)));
    }

    @AfterEach
    void restoreDefaults() {
        reload(ERConfig.SPEC, ERConfig.SPEC.defaults());
    }

    private static double mainHandDamage(ItemStack stack) {
        double[] sum = {0};
        // Adds up only the attack-damage modifiers of the main-hand slot; the one-element array
        // lets the lambda add to it.
        stack.forEachModifier(EquipmentSlot.MAINHAND, (a, m) -> { if (a == Attributes.ATTACK_DAMAGE) sum[0] += m.amount(); });
        return sum[0];
    }

    @Test
    void reloadChangesWhatCallersCompute() {
        ModFixture.start();
        ItemStack solitude = new ItemStack(ERItems.GREATSWORD_OF_SOLITUDE.get());
        // trait +1, tier +9, Solitude's default flat damage 3
        assertEquals(13, mainHandDamage(solitude), 1e-6);

        Config values = ERConfig.SPEC.defaults();
        // Each key is a path of section names, here powers, then solitude, then flat_damage.
        values.set(List.of("powers", "solitude", "flat_damage"), 5.0);
        values.set(List.of("powers", "dark_moon", "buildup_amount"), 0.5);
        values.set(List.of("reach", "blade_share"), 0.25);
        reload(ERConfig.SPEC, values);

        // Flat damage 5 in place of 3 gives 1 + 9 + 5 = 15.
        assertEquals(15, mainHandDamage(solitude), 1e-6);
        assertEquals(0.5f, UniquePower.DARK_MOON.buildupAmount());
        assertEquals(0.25f, ERConfig.bladeShare());
    }

    @Test
    void otherConfigsOfTheModAreIgnored() {
        Config values = ERConfig.SPEC.defaults();
        values.set(List.of("strength_ticks"), 40);
        // The spec now holds 40, but no event has named the main config yet.
        ERConfig.SPEC.acceptConfig(values);
        // The event names the ground-shatter config, so the cache keeps its values.
        GroundShatterConfig.CONFIG.acceptConfig(GroundShatterConfig.CONFIG.defaults());
        ModFixture.start().modBus().post(new ModConfigEvent.Loading(config(GroundShatterConfig.CONFIG)));
        // So the main config still answers 100.
        assertEquals(100, ERConfig.strengthTicks());
        ModFixture.start().modBus().post(new ModConfigEvent.Loading(config(ERConfig.SPEC)));
        // A Loading event that names the main config refreshes the value to 40.
        assertEquals(40, ERConfig.strengthTicks());
    }
}
