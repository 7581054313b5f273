/*
 * Holds a global ground-shatter switch and a list of exact per-animation id=boolean overrides.
 * additional asks override first and otherwise uses the switch; both give their no-override
 * answers until the spec loads.
 */
package com.er.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Conservative generalized ground-shatter policy for attack animations. */
public final class GroundShatterConfig {
    public static final ModConfigSpec CONFIG;
    private static final ModConfigSpec.BooleanValue ALL;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> OVERRIDES;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        ALL = b.comment("Add cosmetic ground shatter at each contact of Armaments and Weapon Skills attacks.",
                "False preserves authored effects unless an animation override enables one.",
                "No damage or block destruction is added.").define("all_attacks", false);
        OVERRIDES = b.comment(
                "Per-animation overrides: namespace:animation/path=true or =false.",
                "False also disables that animation's authored shatter. Use exact animation IDs.",
                "Example: er_animations:biped/katana/biped_katana_onehanded_auto1=false",
                "See the shipped ground-shatter-animation-ids.txt for your installed build.")
                .defineListAllowEmpty("attack_overrides", List.of(),
                        v -> v instanceof String s && s.matches("[a-z0-9_.-]+:[a-z0-9_./-]+=(true|false)"));
        CONFIG = b.build();
    }

    public static Boolean override(String id) {
        if (!CONFIG.isLoaded()) return null;
        for (String setting : OVERRIDES.get()) {
            // Accepted entries contain '=' only before the value, so lastIndexOf splits id from
            // value; the first matching entry wins.
            int split = setting.lastIndexOf('=');
            if (setting.substring(0, split).equals(id))
                return Boolean.parseBoolean(setting.substring(split + 1));
        }
        return null;
    }

    public static boolean additional(String id) {
        Boolean value = override(id);
        // Example: all_attacks false with a matching "=true" entry gives true; no matching entry
        // gives false, as does an unloaded spec.
        return value != null ? value : CONFIG.isLoaded() && ALL.get();
    }
}
