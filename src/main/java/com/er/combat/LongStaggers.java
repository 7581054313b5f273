/*
 * Sets a long stun on each incoming hit whose Epic Fight damage source comes from an animation
 * HeavyAttacks.is accepts; other sources and non-heavy clips keep their stun.
 */
package com.er.combat;

import com.er.weapon.HeavyAttacks;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

/** Heavy attacks stagger long. */
public final class LongStaggers {
    private LongStaggers() {}

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getSource() instanceof EpicFightDamageSource epic && HeavyAttacks.is(epic.getAnimation())) {
            epic.setStunType(StunType.LONG);
        }
    }
}
