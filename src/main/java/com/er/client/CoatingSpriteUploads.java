/*
 * Sits between sprite animation ticking and each sprite's CoatingUploadGate. wrap puts a
 * TrackedTicker around a sprite's ticker, and that ticker opens and closes the gate's animation
 * window around every tick. suppressUpload is asked inside that window whether to skip the frame
 * upload, and markVisible lets uploads resume once the sprite is drawn. With diagnostics on, the
 * same calls feed static counters that tickFinished logs and then resets.
 */
package com.er.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.texture.SpriteTicker;

import org.slf4j.Logger;

/**
 * Wraps coating sprite tickers so animated frame uploads are skipped while the sprite has not
 * been drawn recently, with optional diagnostics logging.
 */
public final class CoatingSpriteUploads {
    /**
     * Culling is on unless the property is set to something other than "true" (case ignored),
     * while diagnostics stay off unless their property is explicitly true.
     */
    public static final boolean ENABLED = Boolean.parseBoolean(
            System.getProperty("er.coatingSpriteUploadCulling", "true"));
    public static final boolean DIAGNOSTICS = Boolean.getBoolean("er.coatingSpriteUploadDiagnostics");
    public static final boolean TRACK_USAGE = ENABLED || DIAGNOSTICS;

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final long REPORT_INTERVAL_NANOS = 30_000_000_000L;
    private static long ticks;
    private static long attempts;
    private static long suppressed;
    private static long visibleMarks;
    private static long reportStart = System.nanoTime();
    private static int liveTickers;

    private CoatingSpriteUploads() {}

    public static SpriteTicker wrap(CoatingUploadGate gate, SpriteTicker delegate) {
        if (DIAGNOSTICS) liveTickers++;
        return new TrackedTicker(gate, delegate);
    }

    public static void markVisible(CoatingUploadGate gate) {
        gate.markVisible();
        if (DIAGNOSTICS) visibleMarks++;
    }

    public static boolean suppressUpload(CoatingUploadGate gate) {
        boolean suppress = gate.suppressUpload();
        // Only checks made inside an animation tick count as upload attempts, so calls made
        // outside a ticker leave the counters unchanged.
        if (DIAGNOSTICS && gate.insideAnimationTick()) {
            attempts++;
            if (suppress) suppressed++;
        }
        return suppress;
    }

    public static Snapshot snapshot() {
        return new Snapshot(ENABLED, liveTickers, ticks, attempts, suppressed, visibleMarks);
    }

    public record Snapshot(boolean enabled, int liveTickers, long ticks,
                           long uploadAttempts, long suppressedUploads, long visibleMarks) {}

    private static void tickFinished() {
        if (!DIAGNOSTICS) return;
        ticks++;
        // The clock is read only once every 1024 ticks, for example at ticks 1024 and 2048, and a
        // report is logged only when 30 seconds have passed since the last one.
        if ((ticks & 1023L) != 0L) return;
        long now = System.nanoTime();
        if (now - reportStart < REPORT_INTERVAL_NANOS) return;
        LOGGER.info(
                "ER_COATING_UPLOADS enabled={} liveTickers={} elapsedMs={} ticks={} attempts={} "
                        + "suppressed={} drawnQuadMarks={}",
                ENABLED, liveTickers, (now - reportStart) / 1_000_000L, ticks, attempts, suppressed,
                visibleMarks);
        reportStart = now;
        // Every counter except liveTickers restarts with each report window, because liveTickers
        // counts tickers that are still open.
        visibleMarks = suppressed = attempts = ticks = 0L;
    }

    private static final class TrackedTicker implements SpriteTicker {
        private final CoatingUploadGate gate;
        private final SpriteTicker delegate;
        private boolean closed;

        private TrackedTicker(CoatingUploadGate gate, SpriteTicker delegate) {
            this.gate = gate;
            this.delegate = delegate;
        }

        @Override
        public void tickAndUpload(int x, int y) {
            // Opening the window before the delegate runs tells the gate that uploads during it
            // belong to an animation tick; finally closes the window even if the delegate throws.
            gate.beginAnimationTick();
            try {
                delegate.tickAndUpload(x, y);
            } finally {
                gate.endAnimationTick();
                tickFinished();
            }
        }

        @Override
        public void close() {
            // The closed flag makes a repeated close do nothing, so liveTickers drops only once
            // per ticker.
            if (closed) return;
            closed = true;
            try {
                delegate.close();
            } finally {
                if (DIAGNOSTICS) liveTickers--;
            }
        }
    }
}
