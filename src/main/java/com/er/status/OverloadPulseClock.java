package com.er.status;

/**
 * Timer for periodic overload pulses: {@code count} pulses fired every {@code interval}
 * ticks starting {@code interval} ticks from creation, self-terminating after the last.
 * Pure logic — the caller supplies the tick clock.
 */
final class OverloadPulseClock {
    private final int interval;
    private int remaining;
    private long next;

    OverloadPulseClock(long now, int interval, int count) {
        // A zero interval or zero count would make the clock either never advance or finish at
        // once, so both are rejected.
        if (interval < 1 || count < 1) {
            throw new IllegalArgumentException("Positive interval and count required");
        }
        this.interval = interval;
        this.remaining = count;
        this.next = now + interval;
    }

    /** True when a pulse is due this tick (call every tick while {@link #finished()} is
     *  false). Re-anchors from {@code now}, so a momentarily-unloaded target that missed
     *  a pulse simply fires on its next ticked interval — no catch-up burst. */
    boolean advance(long now) {
        if (remaining == 0 || now < next) {
            return false;
        }
        remaining--;
        // The next pulse is scheduled from the actual fire time rather than from the planned time,
        // so a late pulse pushes back every later one.
        next = now + interval;
        return true;
    }

    boolean finished() {
        return remaining == 0;
    }

    /** Ticks until the next pulse is due (0 = due now). */
    long ticksUntilPulse(long now) {
        return Math.max(0, next - now);
    }
}
