package com.er.gameasset;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/**
 * Visual windows pinned per clip: the [open, contact] seconds during which a swing reads as
 * striking. A pinned window replaces the phase timings for the visuals; it is kept by clip id, so
 * it exists on client and server alike.
 */
public final class VisualWindow {
    /**
     * Pins are keyed by the clip's registry name, so pinning the same clip again replaces its
     * window.
     */
    private static final Map<ResourceLocation, float[]> PINNED = new ConcurrentHashMap<>();

    private VisualWindow() {}

    public static void pin(AnimationManager.AnimationAccessor<?> self, float start, float end) {
        PINNED.put(self.registryName(), new float[] {start, end});
    }

    /** The pinned window of a clip, or null when none is pinned. */
    public static float[] of(AssetAccessor<? extends StaticAnimation> animation) {
        return PINNED.get(animation.registryName());
    }

    public static boolean covers(float[] window, float elapsedSeconds) {
        // Both ends are inclusive, and a null window covers nothing. For example, {0.6, 0.85}
        // covers 0.85 but not 0.86, and a window whose start is after its end covers nothing.
        return window != null && elapsedSeconds >= window[0] && elapsedSeconds <= window[1];
    }
}
