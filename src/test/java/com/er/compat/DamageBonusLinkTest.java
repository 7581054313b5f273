package com.er.compat;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DamageBonusLinkTest {
    @Test
    void localFallbackPerCategory() {
        assertEquals(12f, DamageBonusLink.apply(null, 10f, 2, 0.2), 1e-5, "a bonus raises damage");
        assertEquals(0f, DamageBonusLink.apply(null, 10f, 0, -2), 1e-5, "never below zero");
        assertEquals(8f, DamageBonusLink.apply(null, 10f, 3, 0.2), 1e-5, "category 3 is a reduction");
        assertEquals(0.5f, DamageBonusLink.apply(null, 10f, 3, 5), 1e-5, "reductions stop at 95%");
        assertEquals(10f, DamageBonusLink.apply(null, 10f, 0, Double.NaN), "a non-finite bonus changes nothing");
    }
}
