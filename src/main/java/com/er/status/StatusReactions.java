package com.er.status;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The Madness and Sleep procs. Both are reactions of a fighting body, so they only build up on
 * entities Epic Fight animates (those with a {@link LivingEntityPatch}); plain mobs never take them.
 *
 * <ul>
 *   <li><b>Madness:</b> a burst of magic damage, a share of the target's max health.</li>
 *   <li><b>Sleep:</b> the target sleeps for a while; the first hit that lands wakes it and
 *       deals extra damage.</li>
 * </ul>
 */
public final class StatusReactions {
    private StatusReactions() {}

    /** Share of max health that a Madness proc deals. */
    private static final float MADNESS_SHARE = 0.15f;
    /** How long a Sleep proc lasts if nothing wakes the target. */
    private static final int SLEEP_TICKS = 120;
    /** Damage multiplier of the hit that wakes a sleeper. */
    private static final float WAKE_HIT = 1.2f;

    /** Sleepers and the game time they wake up on their own. */
    private static final Map<LivingEntity, Long> ASLEEP = new WeakHashMap<>();

    /** True if the target can take Madness and Sleep: Epic Fight animates it. */
    public static boolean supports(LivingEntity target) {
        return EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class) != null;
    }

    static void madness(LivingEntity target, LivingEntity source) {
        target.hurt(target.damageSources().magic(), target.getMaxHealth() * MADNESS_SHARE);
    }

    static void sleep(LivingEntity target, LivingEntity source) {
        ASLEEP.put(target, target.level().getGameTime() + SLEEP_TICKS);
    }

    /** True while the target sleeps off a Sleep proc. */
    public static boolean asleep(LivingEntity target) {
        Long until = ASLEEP.get(target);
        if (until == null) return false;
        if (target.level().getGameTime() < until) return true;
        ASLEEP.remove(target);
        return false;
    }

    /** The first hit on a sleeper wakes it, and lands harder. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide() || !asleep(target)) return;
        ASLEEP.remove(target);
        event.setAmount(event.getAmount() * WAKE_HIT);
    }
}
