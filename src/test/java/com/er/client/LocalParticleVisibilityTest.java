/*
 * Checks LocalParticleVisibility.factor, which dims particles between the camera and the local
 * body. Such particles are faded but never below 0.25, and the factor stays at 1.0 off the
 * sightline, behind the body, or with the eye inside it.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LocalParticleVisibilityTest {
    // Camera 4 blocks behind a 0.6 x 1.8 body standing at the origin.
    private static float at(double x, double y, double z, double halfSize) {
        return LocalParticleVisibility.factor(0, 1.6, -4, 0, 0, 0, 0.6, 1.8, x, y, z, halfSize);
    }

    @Test
    void fadesParticlesBetweenEyeAndBodyOnly() {
        float between = at(0, 1.2, -2, 0.1);
        assertTrue(between < 1.0F && between >= 0.25F, "faded, never below 0.25: " + between);
        assertEquals(1.0F, at(3, 1.2, -2, 0.1), "off the line of sight");
        assertEquals(1.0F, at(0, 1.0, 1, 0.1), "behind the body");
        assertEquals(1.0F, LocalParticleVisibility.factor(0, 1, 0, 0, 0, 0, 0.6, 1.8, 0, 1, 0.1, 0.1), "eye inside the body");
    }
}
