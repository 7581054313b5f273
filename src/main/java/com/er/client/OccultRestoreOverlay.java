package com.er.client;

import com.er.status.ERNetwork;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * HUD readout of the occult (rally) pool, fed by OccultPoolMessage: the health the player can
 * still win back by hitting, drawn as a pale band whose length is the pool, for as long as the
 * server says the pool lasts, fading over its last half second.
 */
public final class OccultRestoreOverlay {
    private OccultRestoreOverlay() {}

    /** Pixels per point of pool (a full heart row is 20 points over 80 px). */
    private static final int PX_PER_POINT = 4;
    private static final int HEIGHT = 3;
    private static final int BOTTOM_OFFSET = 42;
    private static final int COLOR = 0xE8D9B0;
    /** Fade at the end of the pool's life. */
    static final long FADE_MS = 500;
    private static final long MS_PER_TICK = 50;

    private static float pool;
    private static long expiresAt;

    public static void onRegisterOverlays(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ERNetwork.id("occult_restore"), OccultRestoreOverlay::render);
    }

    /** The pool the server reports and how many ticks it has left; an empty pool hides the band. */
    public static void update(float pool, int ticksRemaining) {
        OccultRestoreOverlay.pool = pool;
        // Ticks are 50 ms each, so 40 ticks lasts 2000 ms. A negative count clamps to 0 and hides
        // the band at once.
        expiresAt = System.currentTimeMillis() + Math.max(0, ticksRemaining) * MS_PER_TICK;
    }

    static void render(GuiGraphics g, DeltaTracker delta) {
        long left = expiresAt - System.currentTimeMillis();
        if (pool <= 0f || left <= 0) return;
        // Full until the last 500 ms. With 250 ms left, alpha is 0.5.
        float alpha = Math.min(1f, left / (float) FADE_MS);
        // At least one pixel for a tiny pool. A pool of 2.5 gives 10 px.
        int width = Math.max(1, Math.round(pool * PX_PER_POINT));
        // 91 is half the 182-pixel vanilla hotbar, so the band starts at its left edge.
        int x = g.guiWidth() / 2 - 91;
        int y = g.guiHeight() - BOTTOM_OFFSET;
        // COLOR carries no alpha byte, so the fade's alpha is ORed into the top byte.
        g.fill(x, y, x + width, y + HEIGHT, (Math.round(alpha * 255) << 24) | COLOR);
    }
}
