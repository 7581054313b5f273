/*
 * Checks that the mod's common setup gives default weapon arts to five of its items, read back
 * from DefaultArts by item id.
 */
package com.er.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.bk.arts.art.DefaultArts;
import com.er.ModFixture;

import org.junit.jupiter.api.Test;

class BksDefaultArtsTest {
    @Test
    void commonSetupRegistersTheDefaultArts() {
        ModFixture.start();
        // Some arts carry a namespace and some are bare names, so each string is compared exactly
        // as it was registered.
        assertEquals("bks_weapon_arts:ground_slam", DefaultArts.artFor("er_animations:greataxe_fiery"));
        assertEquals("stomp", DefaultArts.artFor("er_animations:brick_hammer"));
        assertEquals("bks_weapon_arts:spinning_slash", DefaultArts.artFor("er_animations:greatshovel"));
        assertEquals("bks_weapon_arts:impaling_thrust", DefaultArts.artFor("er_animations:long_sword_holy"));
        assertEquals("colossus_slayer", DefaultArts.artFor("er_animations:greatsword_of_serpent_hunting"));
    }
}
