package com.er.compat;

import com.er.vfx.effect.Bursts;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

/**
 * The price of discovering an essence: a band of hostile invaders appears around the player
 * and comes for them. The caller decides who qualifies (survival-style players outside peaceful).
 */
public final class EssenceInvaders {
    /** How many invaders come for one discovery. */
    static final int COUNT = 3;
    /** Blocks from the player at which they appear, spread evenly around a ring. */
    static final double RADIUS = 8.0;

    private EssenceInvaders() {
    }

    public static void onDiscovery(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        for (int i = 0; i < COUNT; i++) {
            // Spreads them evenly around the ring. With COUNT 3 the angles are 0, 2π/3 and 4π/3,
            // which is 120° apart.
            double angle = 2.0 * Math.PI * i / COUNT;
            Zombie invader = new Zombie(level);
            // Each point lies RADIUS blocks from the player on the horizontal plane.
            double x = player.getX() + Math.cos(angle) * RADIUS;
            double z = player.getZ() + Math.sin(angle) * RADIUS;
            // Each stands on the floor near its point of the ring, not at the player's height.
            invader.setPos(x, Bursts.groundNear(level, new Vec3(x, player.getY(), z)), z);
            // They arrive already hunting the discoverer rather than wandering.
            invader.setTarget(player);
            // Nothing caps the total. Each discovery adds COUNT more.
            level.addFreshEntity(invader);
        }
    }
}
