/*
 * On each server tick of a living entity whose Epic Fight animator is playing a heavy attack,
 * fires the GATHER art slash once, using the entity's animation-release generation to tell one
 * cast from the next.
 */
package com.er.combat;

import com.er.entity.SlashPalette;
import com.er.entity.SlashShape;
import com.er.vfx.effect.AnimationRelease;
import com.er.weapon.ArtSlash;
import com.er.weapon.HeavyAttacks;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Blades gather at the start of a heavy attack: a short, harmless spark slash forms in front of the
 * wielder as the wind-up begins. Once per cast.
 */
public final class BladeGather {
    private static final ArtSlash.Spec GATHER = new ArtSlash.Spec(0.0F, 0.0, 0.0, false, true, 0.05F,
            1.0, 0.3, SlashPalette.byElement("default"), SlashShape.CRESCENT, 6, true);

    /**
     * Holds the last generation a slash was fired for, per entity; weak keys let unloaded entities
     * drop out without cleanup.
     */
    private static final Map<LivingEntity, Long> GATHERED = new WeakHashMap<>();

    private BladeGather() {}

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || le.level().isClientSide) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        if (patch == null || HeavyAttacks.playing(patch.getAnimator()) == null) return;
        long cast = AnimationRelease.generation(le);
        // put stores the current generation and returns the previous one: an equal value means
        // this cast already fired, while null or a different value (stored 5, now 6) fires.
        if (Long.valueOf(cast).equals(GATHERED.put(le, cast))) return;
        ArtSlash.fire(le, GATHER);
    }
}
