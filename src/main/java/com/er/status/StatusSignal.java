package com.er.status;

import net.minecraft.world.entity.LivingEntity;

/**
 * How strongly a target resists status buildup, as an offset on the proc threshold.
 * Big creatures shrug off more, small ones less: the offset follows max health around a
 * player's 20, one point per 10 health, so it is negative for creatures smaller than a player.
 */
public final class StatusSignal {
    private StatusSignal() {}

    /** Health at which the offset is zero (a player's). */
    private static final float BASELINE_HEALTH = 20f;
    /** Health per point of resistance. */
    private static final float HEALTH_PER_POINT = 10f;

    /** Offset added to the base threshold for {@code target}; may be negative. */
    public static int resistance(LivingEntity target) {
        // Math.round rounds half up. Max health 100 gives 8, 10 gives -1, and 15 gives round(-0.5)
        // = 0.
        return Math.round((target.getMaxHealth() - BASELINE_HEALTH) / HEALTH_PER_POINT);
    }
}
