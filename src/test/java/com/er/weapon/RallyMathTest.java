/*
 * Pins RallyMath.restore to worked cases: strength halves per earlier restore and doubles on a
 * heavy hit, the result is capped at 30% of the pool, kept to at least one point, never above the
 * pool or the missing health, and zero for NaN or zero inputs.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RallyMathTest {
    @Test
    void strengthHalvesPerRestoreDoublesWhenHeavyAndIsCapped() {
        assertEquals(2.0, RallyMath.restore(20, 20, 20, 0.10, 0, false), 1e-9);
        assertEquals(1.0, RallyMath.restore(20, 20, 20, 0.10, 1, false), 1e-9, "one restore halves the strength");
        assertEquals(2.0, RallyMath.restore(20, 20, 20, 0.10, 1, true), 1e-9, "a heavy hit doubles it");
        // 0.50 of 20 doubled would be 20; the cap of 30% of 20 holds it at 6.
        assertEquals(6.0, RallyMath.restore(20, 20, 20, 0.50, 0, true), 1e-9, "capped at 30% of the pool");
    }

    @Test
    void atLeastOneButNeverMoreThanThePoolOrMissingHealth() {
        // 0.01 of 20 halved three times is far below one, so it is raised to 1.
        assertEquals(1.0, RallyMath.restore(20, 20, 20, 0.01, 3, false), 1e-9);
        assertEquals(0.5, RallyMath.restore(20, 0.5, 20, 0.10, 0, false), 1e-9);
        assertEquals(0.25, RallyMath.restore(20, 20, 0.25, 0.10, 0, false), 1e-9);
    }

    @Test
    void invalidInputsRestoreNothing() {
        assertEquals(0, RallyMath.restore(Double.NaN, 20, 20, 0.1, 0, false));
        assertEquals(0, RallyMath.restore(20, 20, 0, 0.1, 0, false));
        assertEquals(0, RallyMath.restore(20, 20, 20, 0, 0, false));
    }
}
