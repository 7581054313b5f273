/*
 * Attaches weapon trail definitions to Epic Fight animations through the TRAIL_EFFECT client
 * property. Each public method takes a time window and builds one trail per hand from the
 * previewer default trail. skinTrail keeps the default shape and follows the held item's skin.
 * buildTrail sets explicit offsets, colour, lifetime and interpolation steps, and starts the trail
 * START_LEAD seconds earlier.
 */
package com.er.client;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.TrailInfo;

/**
 * Weapon-trail helpers for greatsword, katana and dual-wield animations.
 */
public final class GreatswordTrails {
    private GreatswordTrails() {}

    /**
     * Offsets along the joint's local z axis, so a built trail spans from z -0.3 to z -2.1; only
     * buildTrail reads TIP_NEAR.
     */
    private static final Vec3 TIP_NEAR = new Vec3(0, 0, -0.3);
    private static final Vec3 TIP_FAR = new Vec3(0, 0, -2.1);
    /** Tip of the katana blade. */
    private static final Vec3 KATANA_TIP_FAR = new Vec3(0, 0, -1.88);

    /** Trail colour. */
    private static final float TRAIL_R = 0.847f;
    private static final float TRAIL_G = 0.847f;
    private static final float TRAIL_B = 0.847f;
    /** Default trail lifetime in ticks. */
    private static final int TRAIL_LIFETIME = 4;
    /**
     * Lifetime for addLingering, two ticks longer than the default of 4.
     */
    private static final int LINGER_LIFETIME = 6;
    /** Default interpolation steps between trail samples. */
    private static final int TRAIL_INTERPOLATIONS = 4;
    /** Seconds the trail starts before the given start time. */
    private static final float START_LEAD = 0.05f;

    /** Vortex trail lifetime in ticks. */
    private static final int VORTEX_LIFETIME = 13;
    /** Vortex trail interpolation steps. */
    private static final int VORTEX_INTERPOLATIONS = 12;

    /**
     * Main-hand trail on Tool_R that uses the exact start and end times, since skin trails get no
     * lead.
     */
    public static void add(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(skinTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime)));
    }

    /** Tip-reach trail with a longer lifetime. */
    public static void addLingering(StaticAnimation anim, float startTime, float endTime) {
        // Uses TIP_FAR with LINGER_LIFETIME and the default interpolation steps, and starts
        // START_LEAD earlier.
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime,
                        TIP_FAR, LINGER_LIFETIME)));
    }

    /** Longer, denser trail that reaches further past the tip. */
    public static void addVortex(StaticAnimation anim, float startTime, float endTime) {
        // For example, a window of 0.4 to 0.8 becomes 0.35 to 0.8, with a 13-tick lifetime and 12
        // interpolation steps.
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime,
                        VORTEX_TIP_FAR, VORTEX_LIFETIME, VORTEX_INTERPOLATIONS)));
    }

    /**
     * Half a unit further along -z than TIP_FAR; it is read only when addVortex runs, so placing
     * it after that method does not affect static initialisation.
     */
    private static final Vec3 VORTEX_TIP_FAR = new Vec3(0.0D, 0.0D, -2.6D);

    public static void addKatana(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(skinTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime)));
    }

    /**
     * Both hands share the same window, and each trail follows its own hand's item skin.
     */
    public static void addDual(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                skinTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime),
                skinTrail("Tool_L", InteractionHand.OFF_HAND, startTime, endTime)));
    }

    public static void addDualKatana(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                skinTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime),
                skinTrail("Tool_L", InteractionHand.OFF_HAND, startTime, endTime)));
    }

    /** Default previewer trail following the held item's skin; the main hand gets a fixed grey tint and no light. */
    private static TrailInfo skinTrail(String joint, InteractionHand hand, float startTime, float endTime) {
        if (hand == InteractionHand.OFF_HAND) {
            return TrailInfo.PREVIEWER_DEFAULT_TRAIL.unpackAsBuilder().joint(joint).time(startTime, endTime)
                    .itemSkinHand(hand).create();
        }
        return TrailInfo.PREVIEWER_DEFAULT_TRAIL.unpackAsBuilder().joint(joint).time(startTime, endTime)
                .r(0.84705883f).g(0.84705883f).b(0.84705883f).blockLight(0).skyLight(0)
                .itemSkinHand(hand).create();
    }

    /** One trail per phase, each on the tool joint of the given hand. */
    public static void addKatanaPerPhase(StaticAnimation anim, InteractionHand hand1, float start1, float end1,
                                         InteractionHand hand2, float start2, float end2) {
        // Each hand gets its own window, for example main hand 0.2 to 0.4 and then off hand 0.5 to
        // 0.7; passing the same hand twice puts both trails on one joint.
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                skinTrail(jointOf(hand1), hand1, start1, end1),
                skinTrail(jointOf(hand2), hand2, start2, end2)));
    }

    private static String jointOf(InteractionHand hand) {
        // Any hand other than MAIN_HAND maps to the left tool joint.
        return hand == InteractionHand.MAIN_HAND ? "Tool_R" : "Tool_L";
    }

    public static void addLeft(StaticAnimation anim, float startTime, float endTime) {
        // Trail on the off hand only, on Tool_L, keeping the default trail colour.
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(skinTrail("Tool_L", InteractionHand.OFF_HAND, startTime, endTime)));
    }

    private static TrailInfo buildTrail(String joint, InteractionHand hand, float startTime, float endTime, Vec3 far) {
        return buildTrail(joint, hand, startTime, endTime, far, TRAIL_LIFETIME);
    }

    /**
     * Fills in the default of 4 interpolation steps.
     */
    private static TrailInfo buildTrail(String joint, InteractionHand hand, float startTime, float endTime, Vec3 far, int lifetime) {
        return buildTrail(joint, hand, startTime, endTime, far, lifetime, TRAIL_INTERPOLATIONS);
    }

    /**
     * startPos and endPos replace the default shape with a span from TIP_NEAR to far. The start is
     * clamped to 0, so a window that begins within START_LEAD of the animation start begins at 0;
     * for example, 0.02 becomes 0.
     */
    private static TrailInfo buildTrail(String joint, InteractionHand hand, float startTime, float endTime, Vec3 far, int lifetime, int interpolations) {
        return TrailInfo.PREVIEWER_DEFAULT_TRAIL.unpackAsBuilder()
                .joint(joint)
                .startPos(TIP_NEAR)
                .endPos(far)
                .time(Math.max(0.0f, startTime - START_LEAD), endTime)
                .r(TRAIL_R).g(TRAIL_G).b(TRAIL_B)
                .lifetime(lifetime)
                .interpolations(interpolations)
                .itemSkinHand(hand)
                .create();
    }
}
