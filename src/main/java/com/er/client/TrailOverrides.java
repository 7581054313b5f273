package com.er.client;

import com.er.client.wake.SlashOverride;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Art colours that replace a trail's own: a running slash art paints its wielder's trails in its wake colour. */
public final class TrailOverrides {
    private TrailOverrides() {}

    /** RGB in 0..1 from TrailBand's wake colours, or null when no art colours the owner's trails. */
    public static float[] colorFor(LivingEntityPatch<?> owner) {
        LivingEntity living = owner == null ? null : owner.getOriginal();
        SlashOverride.Entry slash = living == null ? null : SlashOverride.get(living);
        // Null when no override runs, the override has no wake key, or the key has no colour in
        // the table.
        int[] c = slash == null || slash.wakeKey() == null ? null : TrailBand.IMBUED_COLOURS.get(slash.wakeKey());
        // Each channel is divided by 255: {255, 128, 0} becomes {1, about 0.502, 0}. A fresh array
        // is returned on each call.
        return c == null ? null : new float[] {c[0] / 255f, c[1] / 255f, c[2] / 255f};
    }
}
