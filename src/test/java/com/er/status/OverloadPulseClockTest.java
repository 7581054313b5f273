package com.er.status;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OverloadPulseClockTest {
    @Test
    void pulsesEveryIntervalAndReanchorsWithoutCatchUp() {
        OverloadPulseClock clock = new OverloadPulseClock(100, 10, 2);
        assertFalse(clock.advance(109));
        assertEquals(1, clock.ticksUntilPulse(109));
        assertTrue(clock.advance(110));
        assertFalse(clock.advance(110), "one pulse per due tick");
        assertTrue(clock.advance(135), "a late pulse fires once");
        assertTrue(clock.finished());
        assertFalse(clock.advance(200));
    }

    @Test
    void refusesZeroIntervalOrCount() {
        assertThrows(IllegalArgumentException.class, () -> new OverloadPulseClock(0, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> new OverloadPulseClock(0, 1, 0));
    }
}
