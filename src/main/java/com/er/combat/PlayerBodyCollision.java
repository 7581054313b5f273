package com.er.combat;

import com.er.compat.CriticalCollision;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Mutual body collision between players, applied to the local player's movement only.
 *
 * <p>Players that are alive, not spectating, not noclipping, not riding, not sleeping and not under
 * {@link CriticalCollision} count as solid bodies. The local player gets the other bodies' boxes
 * appended to their step's collision shapes (so they can't walk into a body) and a small separation
 * nudge when already overlapping one.
 */
public final class PlayerBodyCollision {
    private PlayerBodyCollision() {}

    /** True when a player's avatar participates in body collision at all. */
    private static boolean body(Player player) {
        return player.isAlive()
                && !player.isSpectator()
                && !player.noPhysics
                && !player.isPassenger()
                && !player.isSleeping()
                && !CriticalCollision.active(player);
    }

    /** True when {@code player} is the client-side local player and a collidable body. */
    private static boolean localMover(Player player) {
        return player.level().isClientSide() && player.isLocalPlayer() && body(player);
    }

    /** True when {@code other}'s avatar is a live, collidable body that {@code mover} cannot pass through. */
    private static boolean blocks(Player mover, Player other) {
        return other != mover && body(other) && !mover.isPassengerOfSameVehicle(other);
    }

    /**
     * Folds every nearby collidable body into the shape list one movement step is swept against, so the
     * local player's motion is clipped at the other avatar's box instead of passing through it.
     *
     * @param sweptBox the region searched for other bodies
     * @param vanilla  the shapes gathered from the world's block states
     * @return {@code vanilla} itself when no body is near, otherwise a new list with the avatar boxes
     *         appended — {@code vanilla} is never mutated
     */
    public static List<VoxelShape> movementShapes(Entity entity, AABB sweptBox, List<VoxelShape> vanilla) {
        // Only the client's own local player is clipped; remote players and the server keep their
        // own shapes.
        if (!(entity instanceof Player player) || !localMover(player)) {
            return vanilla;
        }
        List<Player> nearby = player.level().getEntitiesOfClass(Player.class, sweptBox,
                other -> blocks(player, other));
        if (nearby.isEmpty()) {
            return vanilla;
        }
        return appendBodies(vanilla, nearby.stream().map(Entity::getBoundingBox).toList());
    }

    /**
     * Appends one shape per nearby avatar box to the block shapes, copying so the caller's list is
     * never mutated; returns {@code vanilla} itself when nothing needs appending.
     */
    static List<VoxelShape> appendBodies(List<VoxelShape> vanilla, List<AABB> bodies) {
        if (bodies.isEmpty()) {
            return vanilla;
        }
        // Copying keeps the caller's list untouched, even if it is immutable.
        ArrayList<VoxelShape> result = new ArrayList<>(vanilla);
        for (AABB box : bodies) {
            result.add(Shapes.create(box));
        }
        return result;
    }

    /**
     * Separation nudge for overlaps that movement can still create — e.g. knockback or landing on
     * another body. Moves the player out of the first body that needs it.
     */
    public static void separate(Player player) {
        if (!localMover(player)) {
            return;
        }
        AABB me = player.getBoundingBox();
        // The box is raised by 0.06 vertically to match STACKED_TOLERANCE, so a body just below
        // the feet is still found.
        for (Player other : player.level().getEntitiesOfClass(Player.class, me.inflate(0.0, STACKED_TOLERANCE, 0.0),
                o -> blocks(player, o))) {
            Vec3 displacement = separation(me, other.getBoundingBox(),
                    player.getId(), other.getId());
            if (displacement == Vec3.ZERO) {
                // Not embedded in this body.
                continue;
            }
            boolean wasOnGround = player.onGround();
            player.move(MoverType.SELF, displacement);
            // Keep an established ground contact through the horizontal push.
            if (wasOnGround && !player.onGround()) {
                player.setOnGround(true);
            }
            // Only one body is resolved per call; any further overlaps wait for later calls.
            return;
        }
    }

    /**
     * The horizontal nudge that carries {@code me} out of an embedded {@code other}, or
     * {@link Vec3#ZERO} to leave it alone. A horizontal overlap of ~0 is exact adjacency, not an
     * embedding.
     */
    static Vec3 separation(AABB me, AABB other, int myId, int otherId) {
        double ox = Math.min(me.maxX, other.maxX) - Math.max(me.minX, other.minX);
        double oz = Math.min(me.maxZ, other.maxZ) - Math.max(me.minZ, other.minZ);
        // Both horizontal overlaps must exceed 0.01; boxes that merely touch on a face give about
        // 0 on one axis and are left alone.
        if (ox <= MIN_OVERLAP || oz <= MIN_OVERLAP) {
            return Vec3.ZERO;
        }
        // standingOn covers feet within 0.06 of the other's top, e.g. other.maxY 1.8 accepts
        // me.minY from 1.74 to 1.86.
        boolean standingOn = me.minY >= other.maxY - STACKED_TOLERANCE
                && me.minY <= other.maxY + STACKED_TOLERANCE;
        // overlappedVertically needs a real overlap beyond the 0.06 leeway, so boxes just touching
        // top-to-bottom are not pushed apart by this branch.
        boolean overlappedVertically = me.minY < other.maxY - STACKED_TOLERANCE
                && me.maxY > other.minY + STACKED_TOLERANCE;
        if (!standingOn && !overlappedVertically) {
            return Vec3.ZERO;
        }
        double dx = me.getCenter().x - other.getCenter().x;
        double dz = me.getCenter().z - other.getCenter().z;
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Opposite id comparisons give the two players opposite directions, so each client pushes
        // its own player away from the other.
        if (dist < 1.0E-3D) {
            // Perfectly aligned: no defined direction — split deterministically by entity id.
            dx = myId < otherId ? -1.0D : 1.0D;
            dz = 0.0D;
            dist = 1.0D;
        }
        // Pushes slightly past the smaller overlap; e.g. ox 0.3, oz 0.1 gives min(0.2, 0.12) =
        // 0.12, and larger overlaps are capped at 0.2 per call.
        double step = Math.min(MAX_SEPARATION_STEP, Math.min(ox, oz) + 0.02D);
        return new Vec3(dx / dist * step, 0.0D, dz / dist * step);
    }

    /** Overlaps at or below this are treated as exact adjacency, not an embedding. */
    private static final double MIN_OVERLAP = 0.01D;
    /** Vertical leeway for treating one box as resting on top of another. */
    private static final double STACKED_TOLERANCE = 0.06D;
    /** Cap on one tick's separation displacement. */
    private static final double MAX_SEPARATION_STEP = 0.2D;
}
