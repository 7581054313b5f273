/*
 * Computes an alpha multiplier for a particle while the camera follows the local player outside
 * first person, fading particles that sit between the eye and the player's body. The public factor
 * checks the camera mode. It re-prepares the shared View only when the eye, partial tick, player
 * id, tick or pose has changed, then asks that View for the particle's value. The package-level
 * factor runs the same math on a fresh View with no caching.
 */
package com.er.client;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;

/** Camera alpha for particles between the camera and the local player's body outside first person. */
public final class LocalParticleVisibility {
    // Re-prepared only when eye, partial tick, player, tick or pose change.
    private static final View FRAME = new View();
    /**
     * Compared by reference, so a new Vec3 instance from the camera forces a re-prepare even at an
     * unchanged position.
     */
    private static Vec3 cachedEye;
    private static Pose cachedPose;
    private static int cachedPlayerId;
    private static int cachedTick;
    private static float cachedPartialTick;

    public static float factor(Camera camera, float partialTick, double x, double y, double z, float halfSize) {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player == null || camera.getEntity() != player || client.options.getCameraType().isFirstPerson()) return 1.0F;

        Vec3 eye = camera.getPosition();
        Pose pose = player.getPose();
        if (eye != cachedEye || partialTick != cachedPartialTick || player.getId() != cachedPlayerId || player.tickCount != cachedTick || pose != cachedPose) {
            Vec3 body = player.getPosition(partialTick);
            FRAME.prepare(eye.x, eye.y, eye.z, body.x, body.y, body.z, player.getBbWidth(), player.getBbHeight());
            cachedEye = eye;
            cachedPartialTick = partialTick;
            cachedPlayerId = player.getId();
            cachedTick = player.tickCount;
            cachedPose = pose;
        }
        return FRAME.factor(x, y, z, halfSize);
    }

    /** Per-frame relation between the eye and three body sections. */
    static final class View {
        private double cx, cy, cz;
        private double ax, ay, az, bodyDistance;
        private double bodyRadius;
        private final double[] rayY = new double[3];
        private final double[] rayLength = new double[3];

        void prepare(double cx, double cy, double cz, double bx, double by, double bz, double width, double height) {
            this.cx = cx; this.cy = cy; this.cz = cz;
            // The axis aims at 55% of body height above the feet, which is also the height of the
            // middle section (0.20 + 0.35).
            ax = bx - cx; ay = by + height * 0.55 - cy; az = bz - cz;
            bodyDistance = Math.sqrt(ax * ax + ay * ay + az * az);
            // 55% of the width, at least 0.15; a width of 0.6 gives 0.33.
            bodyRadius = Math.max(0.15, width * 0.55);
            for (int section = 0; section < 3; section++) {
                // Sections sit at 20%, 55% and 90% of height and share the body axis's horizontal
                // offset.
                double targetY = by + height * (0.20 + section * 0.35);
                double dy = targetY - cy;
                rayY[section] = dy;
                rayLength[section] = Math.sqrt(ax * ax + dy * dy + az * az);
            }
        }

        float factor(double px, double py, double pz, double halfSize) {
            // An eye within half a block of the body midpoint disables fading.
            if (bodyDistance < 0.5) return 1.0F;
            double vx = px - cx, vy = py - cy, vz = pz - cz;
            // Projects the particle offset onto the eye-to-body axis; a particle behind the eye or
            // past the body keeps full alpha.
            double bodyDepth = (vx * ax + vy * ay + vz * az) / bodyDistance;
            if (bodyDepth <= 0.0 || bodyDepth >= bodyDistance) return 1.0F;
            // Fades in over the first 0.15 blocks past the eye and out over the last 0.25 blocks
            // before the body.
            double depth = smooth(bodyDepth / 0.15) * smooth((bodyDistance - bodyDepth) / 0.25);
            double particleRadius = Math.min(0.75, Math.max(0.0, halfSize));
            double opacity = 1.0;
            for (int section = 0; section < 3; section++) {
                double length = rayLength[section];
                double dy = rayY[section];
                if (length < 0.5) continue;
                double along = (vx * ax + vy * dy + vz * az) / length;
                if (along <= 0.0 || along >= length) continue;
                double t = along / length;
                double rx = vx - ax * t, ry = vy - dy * t, rz = vz - az * t;
                double distance = Math.sqrt(rx * rx + ry * ry + rz * rz);
                // A cone that grows from the particle radius at the eye to bodyRadius plus the
                // particle radius at the section; coverage is full inside it and drops to 0 over
                // the next 0.25 blocks.
                double inner = bodyRadius * t + particleRadius;
                double coverage = 1.0 - smooth((distance - inner) / 0.25);
                // The lowest value across sections wins, and it never goes below 0.25. For
                // example, with width 0.6, halfSize 0.1, a particle on the middle ray at t=0.5 and
                // depth 1: inner is 0.265, distance is 0, coverage is 1 and opacity is 0.25.
                opacity = Math.min(opacity, 1.0 - 0.75 * coverage * depth);
            }
            return (float) opacity;
        }
    }

    private static double smooth(double value) {
        double t = Math.max(0.0, Math.min(1.0, value));
        // Smoothstep of the input after clamping it to [0, 1].
        return t * t * (3.0 - 2.0 * t);
    }

    /**
     * Builds and prepares a new View on each call, leaving the shared cache untouched.
     */
    static float factor(double cx, double cy, double cz, double bx, double by, double bz, double width, double height, double px, double py, double pz, double halfSize) {
        View view = new View();
        view.prepare(cx, cy, cz, bx, by, bz, width, height);
        return view.factor(px, py, pz, halfSize);
    }

    private LocalParticleVisibility() {}
}
