package com.er.weapon;

/** Heal amount for one Rally restore. */
public final class RallyMath {

    private RallyMath() {
    }

    /** Restores a fraction of the initial pool. The strength halves with each previous restore,
     * doubles for heavy attacks and is capped at 30%; the result is at least 1 and never more than
     * the remaining pool or the missing health. Invalid or non-positive inputs restore nothing. */
    public static double restore(double initial, double remaining, double missing,
                                 double rawStrength, int restores, boolean heavy) {
        if (!Double.isFinite(initial) || !Double.isFinite(remaining) || !Double.isFinite(missing)
                || !Double.isFinite(rawStrength) || initial <= 0 || remaining <= 0
                || missing <= 0 || rawStrength <= 0) return 0;
        // Clamping the shift to 0..1024 keeps scalb defined; past a few dozen restores the
        // strength is effectively zero.
        int shift = Math.min(1024, Math.max(0, restores));
        double effective = Math.scalb(rawStrength, -shift);
        double proportion = Math.min(0.30, effective * (heavy ? 2.0 : 1.0));
        // With initial 10, strength 0.10, one prior restore and a heavy hit: 0.05 × 2 = 0.10, so
        // 1.0 is healed; the floor of 1 still applies when the proportion is tiny, as long as the
        // remaining pool and missing health allow.
        return Math.min(Math.min(remaining, missing), Math.max(1.0, initial * proportion));
    }
}
