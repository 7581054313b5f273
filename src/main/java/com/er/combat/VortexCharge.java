/*
 * While a player holds its weapon's innate heavy, each server tick adds a fixed nudge toward the
 * wielder to the velocity of every entity Bursts.targets finds within RADIUS.
 */
package com.er.combat;

import com.er.vfx.effect.Bursts;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** A heavy attack winding up draws the living things around the wielder in toward the blade. */
public final class VortexCharge {
    private static final double RADIUS = 4.0;
    private static final double PULL = 0.05;

    private VortexCharge() {}

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || !(le.level() instanceof ServerLevel level)) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        // Null and non-player patches fail isCharging.
        if (!ChargeClips.isCharging(patch)) return;
        for (LivingEntity target : Bursts.targets(level, le, le.position(), RADIUS)) {
            // Normalizing gives the same 0.05 pull per tick at any distance, summing to 1.0 over
            // 20 ticks; a target exactly on the wielder normalizes to zero.
            Vec3 toward = le.position().subtract(target.position()).normalize().scale(PULL);
            target.setDeltaMovement(target.getDeltaMovement().add(toward));
        }
    }
}
