/*
 * Tells the weapon arts mod at run time which art each weapon id uses, by invoking its
 * registration methods by name. register first lets registerGreataxes register the axe ids one at
 * a time with registerOne, then registers four family ids with registerFamily. Each part has its
 * own try, so a missing method in one part does not stop the other. Within a part, the first
 * failing invoke skips the remaining ids and logs only at debug level.
 */
package com.er.compat;

import java.lang.reflect.Method;

/**
 * Runtime registration, by id string, of which art a weapon uses, so this mod does not
 * link against the weapon-arts mod at compile time.
 */
public final class BksDefaultArts {
    public static void register() {
        // Runs outside the try below, and handles its own failures.
        registerGreataxes();

        try {
            Method m = Class.forName("com.bk.arts.art.DefaultArts")
                .getMethod("registerFamily", String.class, String.class);
            // Art ids are passed as they stand, some bare and some namespaced.
            m.invoke(null, "er_animations:broadsword",              "stomp");
            m.invoke(null, "er_animations:long_sword",             "bks_weapon_arts:impaling_thrust");
            m.invoke(null, "er_animations:lothric_knight_sword",   "bks_weapon_arts:sacred_blade");
            m.invoke(null, "er_animations:greatsword_of_serpent_hunting", "colossus_slayer");
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // Logged at debug rather than warn, so an older arts mod does not raise a warning.
            com.er.ERAnimations.LOGGER.debug(
                "BK's Weapon Arts too old for per-item art registration ({}) — the straight swords "
                + "use their class-default art instead.", e.toString()
            );
        }
    }

    // Registers every greataxe variant one id at a time.
    private static void registerGreataxes() {
        try {
            Method one = Class.forName("com.bk.arts.art.DefaultArts")
                .getMethod("registerOne", String.class, String.class);

            // Three bases times sixteen suffixes gives 48 calls, plus greatshovel for 49 in all.
            for (String base : new String[]{ "crescent_moon_axe", "greataxe", "brick_hammer" }) {
                String art = switch (base) {
                    case "greataxe"      -> "bks_weapon_arts:ground_slam";
                    case "brick_hammer"  -> "stomp";
                    // Covers crescent_moon_axe, the only base not named in the switch.
                    default              -> "bks_weapon_arts:spinning_slash";
                };

                // The empty suffix registers the bare base id, such as "er_animations:greataxe".
                for (String suffix : new String[]{ "", "_sharp", "_refined", "_raw",
                        "_fiery", "_frosty", "_bloody", "_poisonous",
                        "_holy", "_dark", "_occult", "_magic",
                        "_glintstone", "_lightning", "_frenzy", "_velvet" }) {
                    one.invoke(null, "er_animations:" + base + suffix, art);
                }
            }

            one.invoke(null, "er_animations:greatshovel", "bks_weapon_arts:spinning_slash");
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            com.er.ERAnimations.LOGGER.debug(
                "BK's Weapon Arts cannot register greataxe defaults ({}); using class defaults.",
                e.toString()
            );
        }
    }

    private BksDefaultArts() {}
}
