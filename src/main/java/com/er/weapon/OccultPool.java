/*
 * Keeps a Rally pool of recently lost health in the entity's persistent NBT under five keys.
 * onDamageTaken starts or replaces the pool, tryRestore heals from it through RallyMath, remaining
 * reads it and clear removes it. Writes happen only on the server side, and each change calls
 * sync, which sends a ServerPlayer the remaining amount and the ticks left. Restore strength adds
 * the weapon's property, its legendary power, an active coating and an optional integration found
 * by reflection.
 */
package com.er.weapon;

import com.er.ERAnimations;
import com.er.item.LegendaryGreatswordItem;
import com.er.status.ERNetwork;

import java.lang.reflect.Method;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Rally: a pool of recently lost health that attacks can restore until it expires. */
public final class OccultPool {

    /**
     * A missing key reads as 0. An entity that never had a pool therefore has expiry 0 and is
     * treated as expired at any game time.
     */
    public static final String KEY_REMAINING = "occult_pool.remaining";
    public static final String KEY_INITIAL = "occult_pool.initial";
    public static final String KEY_EXPIRES = "occult_pool.expires";
    public static final String KEY_RESTORE_CD = "occult_pool.restore_at";
    public static final String KEY_RESTORES = "occult_pool.restores";
    /**
     * The pool lasts 100 game ticks from the hit, which is 5 seconds at the standard 20 ticks per
     * second.
     */
    public static final int DURATION_TICKS = 100;
    /**
     * This is the minimum gap in ticks between two successful restores.
     */
    public static final int RESTORE_CD_TICKS = 10;

    private OccultPool() {
    }

    /** Starts a new pool from the health just lost, capped at max health. */
    public static void onDamageTaken(LivingEntity entity, float lostHealth) {
        // Ignores NaN, infinite, zero and negative losses.
        if (entity.level().isClientSide || !Float.isFinite(lostHealth) || lostHealth <= 0) return;
        // For example, losing 30 health with a max health of 20 gives an initial pool of 20.
        double initial = Math.min(lostHealth, entity.getMaxHealth());
        CompoundTag data = entity.getPersistentData();
        data.putDouble(KEY_INITIAL, initial);
        data.putDouble(KEY_REMAINING, initial);
        // A new hit overwrites the pool instead of adding to it. The restore count goes back to 0,
        // so the next restore uses full strength.
        data.putLong(KEY_EXPIRES, entity.level().getGameTime() + DURATION_TICKS);
        data.putInt(KEY_RESTORES, 0);
        sync(entity);
    }

    /** Rally strength from the held weapon and its coating. */
    public static double weaponStrength(LivingEntity entity) {
        ItemStack stack = entity.getMainHandItem();
        // The OCCULT property gives a base strength of 0.10, and any other property gives 0.
        double strength = WeaponProperties.get(stack) == WeaponProperty.OCCULT ? 0.10 : 0;
        if (stack.getItem() instanceof LegendaryGreatswordItem wh) strength += wh.power().rallyStrength();
        // An active coating adds its own Rally strength.
        if (WeaponCoatings.active(stack, entity.level().getGameTime())) {
            strength += WeaponCoatings.rallyStrength(stack);
        }
        return strength;
    }

    public static void tryRestore(LivingEntity entity, boolean heavy) {
        if (entity.level().isClientSide) return;
        CompoundTag data = entity.getPersistentData();
        long now = entity.level().getGameTime();
        // Stops when the pool has expired or the cooldown has not passed. With no pool, the expiry
        // reads as 0, so this always returns.
        if (now >= data.getLong(KEY_EXPIRES) || now < data.getLong(KEY_RESTORE_CD)) return;

        double strength = weaponStrength(entity) + remnantStrength(entity);
        double remaining = data.getDouble(KEY_REMAINING);
        // Example: initial 20, remaining 20, missing 15, strength 0.10, first restore, heavy. The
        // proportion is min(0.30, 0.20) = 0.2, giving 4. A second, light restore gives 0.05 × 20 =
        // 1.
        double restore = RallyMath.restore(data.getDouble(KEY_INITIAL), remaining,
                entity.getMaxHealth() - entity.getHealth(), strength, data.getInt(KEY_RESTORES), heavy);
        // RallyMath returns 0 for invalid input or zero strength.
        if (restore <= 0) return;
        float before = entity.getHealth();
        // The health actually gained can be smaller than the amount asked for.
        entity.heal((float) restore);
        // Spend only the health that was actually restored.
        double actual = Math.max(0, entity.getHealth() - before);
        // When nothing was healed, no cooldown starts, the count stays the same and the pool is
        // not spent.
        if (actual <= 0) return;
        data.putDouble(KEY_REMAINING, Math.max(0, remaining - Math.min(actual, restore)));
        data.putLong(KEY_RESTORE_CD, now + RESTORE_CD_TICKS);
        data.putInt(KEY_RESTORES, data.getInt(KEY_RESTORES) + 1);
        sync(entity);
    }

    /** Optional Remnant Lifesteal integration, resolved lazily by reflection on first use. */
    private static Method remnant;
    private static boolean remnantProbed;

    private static double remnantStrength(LivingEntity entity) {
        // Only players can have this integration's strength.
        if (!(entity instanceof Player player)) return 0;
        if (!remnantProbed) {
            remnantProbed = true;
            try {
                // Loads the class without initializing it. A missing class or method leaves
                // remnant null.
                remnant = Class.forName("com.remnant.curiomod.util.LifestealPool", false,
                        OccultPool.class.getClassLoader()).getMethod("strength", Player.class);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                remnant = null;
            }
        }
        if (remnant == null) return 0;
        try {
            return ((Number) remnant.invoke(null, player)).doubleValue();
        } catch (ReflectiveOperationException | LinkageError e) {
            // A failing integration disables itself instead of aborting the weapon's Rally.
            remnant = null;
            // Clearing remnant here stops the invoke from being tried again on later restores.
            ERAnimations.LOGGER.warn("Remnant Rally integration disabled; weapon Rally remains available.", e);
            return 0;
        }
    }

    /**
     * Returns 0 once the pool has expired, and never returns a negative value.
     */
    public static double remaining(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        if (entity.level().getGameTime() >= data.getLong(KEY_EXPIRES)) return 0;
        return Math.max(0, data.getDouble(KEY_REMAINING));
    }

    /** Removes all pool data and syncs the cleared state. */
    public static void clear(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        // After this runs, the expiry reads as 0, so sync sends a remaining amount of 0 and 0
        // ticks left.
        for (String key : new String[]{KEY_REMAINING, KEY_INITIAL, KEY_EXPIRES, KEY_RESTORE_CD, KEY_RESTORES}) {
            data.remove(key);
        }
        sync(entity);
    }

    private static void sync(LivingEntity entity) {
        // Sends the remaining amount along with the ticks left before the pool expires.
        if (entity instanceof ServerPlayer sp) {
            // The ticks left are clamped at 0 for a pool that has already expired.
            long remainingTicks = Math.max(0,
                    entity.getPersistentData().getLong(KEY_EXPIRES) - entity.level().getGameTime());
            ERNetwork.sendOccultPool(sp, (float) remaining(entity), (int) remainingTicks);
        }
    }
}
