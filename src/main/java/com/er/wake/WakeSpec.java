package com.er.wake;

/**
 * A wake described as plain data: the particle families it draws from and the parts it emits, each with
 * the rate, size, speed and rise its particles are thrown with.
 */
public final class WakeSpec {

    /**
     * Holds only the nested records; it is never instantiated.
     */
    private WakeSpec() {
    }

    /**
     * One particle family: its id, its strip of frames, and how it fades.
     */
    public record Family(String id, int frames, int use, int fadeFrom, boolean fullbright) {
    }

    /**
     * One emission burst: how many, how large, out how fast, up how much, for how long.
     */
    public record Part(String family, double rate, double size, double sizeVar, int lifeMin, int lifeMax,
            double carry, double drag, double riseMin, double riseMax,
            double drift, double gravity, double sway, double lift, double wind, double ignition,
            boolean tipBiased, double band, int delay, float alpha) {

        /**
         * Copies every other field unchanged, so a part can be reused under another family.
         */
        public Part withFamily(String newFamily) {
            return new Part(newFamily, rate, size, sizeVar, lifeMin, lifeMax, carry, drag,
                    riseMin, riseMax, drift, gravity, sway, lift, wind, ignition, tipBiased, band, delay, alpha);
        }

        /**
         * Adds extraLife to both bounds, so the spread is kept: lifeMin 10 and lifeMax 20 with
         * extraLife 5 give 15 and 25.
         */
        public Part scaled(double rateMul, double sizeMul, int extraLife) {
            return new Part(family, rate * rateMul, size * sizeMul, sizeVar, lifeMin + extraLife,
                    lifeMax + extraLife, carry, drag, riseMin, riseMax, drift, gravity, sway, lift,
                    wind, ignition, tipBiased, band, delay, alpha);
        }

        /**
         * The same part for particles thrown clear: its own carry and drag, no tip bias, and the full band.
         */
        public Part thrown(double carryNow, double newDrag) {
            // Passing false and 1.0 here drops the tip bias and widens the band in one step.
            return new Part(family, rate, size, sizeVar, lifeMin, lifeMax, carryNow, newDrag,
                    riseMin, riseMax, drift, gravity, sway, lift, wind, ignition, false, 1.0, delay, alpha);
        }
    }

    /**
     * Per-tier alpha and lifetime tables.
     */
    public record Tiers(float[] alpha, int[] life) {
    }
}
