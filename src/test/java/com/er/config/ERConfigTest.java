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
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ERConfigTest {
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

    {
        modBus.addListener(ERConfig::onModConfig);
    }

    private void reload(ModConfig config, Config values) {
        config.getSpec().acceptConfig(values);
        modBus.post(new ModConfigEvent.Reloading(config));
    }

    private static ModConfig common(net.neoforged.neoforge.common.ModConfigSpec spec, String file) {
        return new ModConfig(ModConfig.Type.COMMON, spec, "er_animations", file);
    }

    @AfterEach
    void restoreDefaults() {
        reload(common(ERConfig.SPEC, "er_animations-common.toml"), ERConfig.SPEC.defaults());
    }

    private static double mainHandDamage(ItemStack stack) {
        double[] sum = {0};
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
        values.set(List.of("powers", "solitude", "flat_damage"), 5.0);
        values.set(List.of("powers", "dark_moon", "buildup_amount"), 0.5);
        values.set(List.of("reach", "blade_share"), 0.25);
        reload(common(ERConfig.SPEC, "er_animations-common.toml"), values);

        assertEquals(15, mainHandDamage(solitude), 1e-6);
        assertEquals(0.5f, UniquePower.DARK_MOON.buildupAmount());
        assertEquals(0.25f, ERConfig.bladeShare());
    }

    @Test
    void otherConfigsOfTheModAreIgnored() {
        Config values = ERConfig.SPEC.defaults();
        values.set(List.of("strength_ticks"), 40);
        ERConfig.SPEC.acceptConfig(values);
        // The event names the ground-shatter config, so the cache keeps its values.
        GroundShatterConfig.CONFIG.acceptConfig(GroundShatterConfig.CONFIG.defaults());
        modBus.post(new ModConfigEvent.Loading(common(GroundShatterConfig.CONFIG, "er_animations-ground-shatter.toml")));
        assertEquals(100, ERConfig.strengthTicks());
        modBus.post(new ModConfigEvent.Loading(common(ERConfig.SPEC, "er_animations-common.toml")));
        assertEquals(40, ERConfig.strengthTicks());
    }
}
