/*
 * Checks that the local player collides with other players' bodies on the client. Walking into
 * one, it stops at the body's edge; placed half inside it, it is pushed out. Two other players
 * placed overlapping each other stay where they were put.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlayerBodiesTest {
    /**
     * Adds another player at (x, 0, z) to the client level, so it takes part in collisions from
     * the next tick on.
     */
    private static Player otherPlayer(double x, double z) {
        Minecraft mc = Minecraft.getInstance();
        Player other = new Player(mc.level);
        other.setPos(x, 0, z);
        mc.level.addEntity(other);
        return other;
    }

    @Test
    void theLocalPlayerStopsAtAnotherPlayersBodyAndIsEasedOutOfOneItStandsIn() {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        Player ahead = otherPlayer(1.5, 0);
        mc.player.setDeltaMovement(new Vec3(0.5, 0, 0));
        for (int tick = 0; tick < 10; tick++) mc.tick();
        // With the body centred at x 1.5, the local player's right edge must end on the body's
        // left edge, within 1e-6, after ten ticks at 0.5 per tick.
        assertEquals(ahead.getBoundingBox().minX, mc.player.getBoundingBox().maxX, 1e-6, "walked up to the body, not into it");

        // standing half inside it, the local player is eased out; other players standing in each other are not
        mc.player.setPos(1.2, 0, 0);
        Player stuck = otherPlayer(5, 0), into = otherPlayer(5.3, 0);
        for (int tick = 0; tick < 5; tick++) mc.tick();
        // The local player is placed at x 1.2, overlapping the body at 1.5, and is only required
        // to end at or left of its edge.
        assertTrue(mc.player.getBoundingBox().maxX <= ahead.getBoundingBox().minX + 1e-6, "eased out");
        assertEquals(5.3, into.getX());
        assertEquals(5, stuck.getX());
    }
}
