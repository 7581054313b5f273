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
 *   <li><b>Sleep:</b> for a while, the first hit on the target deals extra damage; nothing else
 *       about the target changes.</li>
 * </ul>
 */
public final class StatusReactions {
    private StatusReactions() {}

    /** Share of max health that a Madness proc deals. */
    private static final float MADNESS_SHARE = 0.15f;
    /** How long a Sleep proc waits for its harder hit. */
    private static final int SLEEP_TICKS = 120;
    /** Damage multiplier of the first hit after a Sleep proc. */
    private static final float WAKE_HIT = 1.2f;

    /** Targets of a Sleep proc and the game time it runs out. */
    private static final Map<LivingEntity, Long> ASLEEP = new WeakHashMap<>();

    /** True if the target can take Madness and Sleep: Epic Fight animates it. */
    public static boolean supports(LivingEntity target) {
        // Any Epic Fight living patch qualifies; plain mobs return null here and never take
        // Madness or Sleep.
        return EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class) != null;
    }

    static void madness(LivingEntity target) {
        // The proc runs inside the hit's damage event, after the hit set the target's i-frames.
        target.invulnerableTime = 0;
        // With max health 20 this deals 3 damage; with 100 it deals 15.
        target.hurt(target.damageSources().magic(), target.getMaxHealth() * MADNESS_SHARE);
    }

    static void sleep(LivingEntity target) {
        // A second proc overwrites the deadline, so it extends the window rather than stacking.
        ASLEEP.put(target, target.level().getGameTime() + SLEEP_TICKS);
    }

    /** True while a Sleep proc on the target waits for its harder hit. */
    private static boolean asleep(LivingEntity target) {
        Long until = ASLEEP.get(target);
        if (until == null) return false;
        if (target.level().getGameTime() < until) return true;
        // Expired entries are removed lazily, on the first query after the deadline.
        ASLEEP.remove(target);
        return false;
    }

    /** The first hit after a Sleep proc lands harder and ends it. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        // Any incoming damage counts, not only an attacker's hit, and only the server applies it.
        if (target.level().isClientSide() || !asleep(target)) return;
        // Removed before scaling, so only this one hit is boosted: 10 damage becomes 12.
        ASLEEP.remove(target);
        event.setAmount(event.getAmount() * WAKE_HIT);
    }
}
