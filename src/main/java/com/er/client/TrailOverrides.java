package com.er.client;

import com.er.client.wake.SlashOverride;
import com.er.client.wake.WakeConfig;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Art colours that replace a trail's own: a running slash art paints its wielder's trails in its wake colour. */
public final class TrailOverrides {
    private TrailOverrides() {}

    /** RGB in 0..1, or null when no art colours the owner's trails. */
    public static float[] colorFor(LivingEntityPatch<?> owner) {
        LivingEntity living = owner == null ? null : owner.getOriginal();
        SlashOverride.Entry slash = living == null ? null : SlashOverride.get(living);
        return slash == null ? null : WakeConfig.colour(slash.wakeKey());
    }
}
