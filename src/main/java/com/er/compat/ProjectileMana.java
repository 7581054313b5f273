/*
 * Charges a player's mana through the weapon arts mod's pool API, found by exact class, method and
 * parameter types. tryConsume checks the cost, then looks up the method once and invokes it. A
 * missing or failing API makes every charged call return false.
 */
package com.er.compat;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handoff to BK's player mana-pool API, resolved by exact name and signature.
 */
public final class ProjectileMana {
    private static java.lang.reflect.Method consume;
    private static boolean probed;

    private ProjectileMana() {
    }

    public static boolean tryConsume(ServerPlayer player, float cost) {
        // NaN, infinite and negative costs are refused before any lookup.
        if (!Float.isFinite(cost) || cost < 0) {
            return false;
        }
        // A zero cost always succeeds, even when the mana API is absent.
        if (cost == 0) {
            return true;
        }
        if (!probed) {
            // Set first so a failed lookup is not retried; the warning is logged once.
            probed = true;
            try {
                consume = Class.forName(
                    "com.bk.arts.mana.ManaPools",
                    false,
                    ProjectileMana.class.getClassLoader()
                ).getMethod("tryConsume", ServerPlayer.class, float.class);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                com.er.ERAnimations.LOGGER.warn(
                    "Weapon projectiles require the compatible Weapon Arts mana API; firing is disabled."
                );
            }
        }
        if (consume == null) {
            return false;
        }
        try {
            // Only a true Boolean result counts as paid; null or any other value is false.
            return Boolean.TRUE.equals(consume.invoke(null, player, cost));
        } catch (ReflectiveOperationException | LinkageError error) {
            // Cleared after a failed invoke, so later charged calls return false without trying
            // again.
            consume = null;
            com.er.ERAnimations.LOGGER.warn(
                "Weapon projectile mana integration failed; firing is disabled.", error
            );
            return false;
        }
    }
}
