package com.er.client;

import com.er.status.ERNetwork;
import com.er.status.StatusType;
import com.er.weapon.PropertyAura;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * HUD bars of the local player's status buildup, fed by BuildupBarMessage. Each status the server
 * last reported gets a bar above the hotbar, filled to stacks/threshold; a proc shows the bar full
 * and bright. A bar holds for a while after its last message, then fades out: the server sends no
 * decay updates, so a stale bar must not linger.
 */
public final class BuildupBarOverlay {
    private BuildupBarOverlay() {}

    /** How long a bar stays fully shown after its last message. */
    static final long HOLD_MS = 2500;
    /** How long it then takes to fade out. */
    static final long FADE_MS = 750;

    private static final int WIDTH = 80;
    private static final int HEIGHT = 4;
    /** Space between stacked bars. */
    private static final int ROW = 7;
    /** Bottom of the lowest bar, above the hotbar and health rows. */
    private static final int BOTTOM_OFFSET = 56;

    /**
     * at is the wall-clock time in ms of the last report for this status.
     */
    private record Bar(int stacks, int threshold, boolean procced, long at) {}

    private static final Map<StatusType, Bar> BARS = new EnumMap<>(StatusType.class);

    public static void onRegisterOverlays(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ERNetwork.id("buildup_bar"), BuildupBarOverlay::render);
    }

    /** A buildup report from the server; the status arrives as its StatusType ordinal. */
    public static void update(int statusOrdinal, int stacks, int threshold, boolean procced) {
        StatusType[] types = StatusType.values();
        // An ordinal this client does not know (a newer server) is dropped.
        if (statusOrdinal < 0 || statusOrdinal >= types.length) return;
        // The threshold is clamped to at least 1 so the fill never divides by zero. A new report
        // restarts the hold.
        BARS.put(types[statusOrdinal], new Bar(stacks, Math.max(1, threshold), procced, System.currentTimeMillis()));
    }

    static void render(GuiGraphics g, DeltaTracker delta) {
        long now = System.currentTimeMillis();
        int x = (g.guiWidth() - WIDTH) / 2;
        int y = g.guiHeight() - BOTTOM_OFFSET;
        var it = BARS.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            Bar bar = entry.getValue();
            float alpha = alpha(now - bar.at);
            // Faded bars are removed through the iterator while drawing, so the map only holds
            // live bars.
            if (alpha <= 0f) {
                it.remove();
                continue;
            }
            // Alpha 0..1 goes into the top byte: 0.5 gives 128 << 24.
            int a = Math.round(alpha * 255) << 24;
            // Stacks past the threshold are capped at a full bar.
            float fill = bar.procced ? 1f : Math.min(1f, bar.stacks / (float) bar.threshold);
            int rgb = bar.procced ? brighten(PropertyAura.colorOf(entry.getKey())) : PropertyAura.colorOf(entry.getKey());
            // The backing frame is one pixel larger on each side. Its colour bits are zero and it
            // peaks at alpha 0x90.
            g.fill(x - 1, y - 1, x + WIDTH + 1, y + HEIGHT + 1, (Math.round(alpha * 0x90) << 24));
            g.fill(x, y, x + Math.round(WIDTH * fill), y + HEIGHT, a | rgb);
            // Bars stack upward in EnumMap order, which is the StatusType declaration order.
            y -= ROW;
        }
    }

    /** Fully shown while held, then a linear fade to nothing. */
    static float alpha(long age) {
        if (age <= HOLD_MS) return 1f;
        // With the defaults, age 2875 gives 1 - 375/750 = 0.5, and from 3250 on it gives 0.
        return Math.max(0f, 1f - (age - HOLD_MS) / (float) FADE_MS);
    }

    private static int brighten(int rgb) {
        // Each channel gains 80, capped at 255: 0x204060 becomes 0x7090B0.
        int r = Math.min(255, ((rgb >> 16) & 0xFF) + 80);
        int gr = Math.min(255, ((rgb >> 8) & 0xFF) + 80);
        int b = Math.min(255, (rgb & 0xFF) + 80);
        return (r << 16) | (gr << 8) | b;
    }
}
