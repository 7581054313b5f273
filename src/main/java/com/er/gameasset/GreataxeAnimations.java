/*
 * Registers the greataxe attack animations with an Epic Fight animation builder and publishes each
 * one through a public static accessor field. build passes a resource path and a factory lambda to
 * builder.nextAccessor for each entry. Each lambda creates the base animation with a
 * GreatswordAnimations or LeftHandAnimations helper, then wraps it from the inside out with
 * modifiers such as oneHand, enterAtAuto2, dashTurn, airborne and the local impact helpers. The
 * accessor fields stay null until build has run, so nothing may read them earlier.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

public final class GreataxeAnimations {

    /**
     * The lambdas close over arm and go to nextAccessor instead of running here, so arm is used
     * whenever the builder invokes them. Each lambda's result has to fit the generic type of the
     * field it is assigned to.
     */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // Read inside-out: attack builds the swing from seven timing values and a false flag, then
        // autoImpact attaches the AUTO_IMPACT shatter event at 0.45. That is the same number as
        // the fourth timing value, a pairing most wrapped entries below keep (0.55 for PS_AUTO1,
        // 0.4 for the sneak attacks).
        AUTO1 = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_auto1",
            a -> autoImpact(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f, false), 0.45f));
        AUTO2 = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_auto2",
            a -> autoImpact(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f, false), 0.45f));
        // AUTO3 has the same timings as AUTO1 and AUTO2, but enterAtAuto2 wraps it after the
        // shatter event is attached, again with 0.45.
        AUTO3 = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_auto3",
            a -> GreatswordAnimations.enterAtAuto2(autoImpact(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f, false), 0.45f), 0.45f));
        // The dash has a longer tail than the autos (1.25/1.45/0.85 instead of 1.15/1.25/0.8).
        // dashTurn receives 1.45, the sixth timing value, and the outermost wrapper uses IMPACT
        // rather than AUTO_IMPACT.
        DASH = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_dash_attack",
            a -> impact(GreatswordAnimations.dashTurn(GreatswordAnimations.enterAtAuto2(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.25f, 1.45f, 0.85f, false), 0.45f), 1.45f), 0.45f));
        // damageTimes with 1f appears only on this sneak attack; OH_SNEAK_ATTACK uses the same
        // timings without it.
        SNEAK_ATTACK = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_sneak_attack",
            a -> impact(GreatswordAnimations.damageTimes(GreatswordAnimations.sneakAttack(a, arm,
                0.15f, 0.15f, 0.2f, 0.4f, 1.15f, 1.25f, 0.85f), 1f), 0.4f));
        // The one-handed variants reuse the two-handed timings, with oneHand applied directly
        // around the base attack and before the impact wrapper.
        OH_AUTO1 = builder.nextAccessor(
            "biped/greataxe/greataxe_onehanded_auto1",
            a -> autoImpact(GreatswordAnimations.oneHand(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f, false)), 0.45f));
        // The fifth and sixth timing values move to 1.1833 and 1.2833, which is 0.0333 later than
        // OH_AUTO1; LH_AUTO2 copies these values.
        OH_AUTO2 = builder.nextAccessor(
            "biped/greataxe/greataxe_onehanded_auto2",
            a -> autoImpact(GreatswordAnimations.oneHand(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.1833f, 1.2833f, 0.8f, false)), 0.45f));
        OH_AUTO3 = builder.nextAccessor(
            "biped/greataxe/greataxe_onehanded_auto3",
            a -> GreatswordAnimations.enterAtAuto2(autoImpact(GreatswordAnimations.oneHand(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f, false)), 0.45f), 0.45f));
        OH_DASH = builder.nextAccessor(
            "biped/greataxe/greataxe_onehanded_dash_attack",
            a -> impact(GreatswordAnimations.dashTurn(GreatswordAnimations.enterAtAuto2(GreatswordAnimations.oneHand(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.25f, 1.45f, 0.85f, false)), 0.45f), 1.45f), 0.45f));
        OH_SNEAK_ATTACK = builder.nextAccessor(
            "biped/greataxe/greataxe_onehanded_sneak_attack",
            a -> impact(GreatswordAnimations.sneakAttack(a, arm,
                0.15f, 0.15f, 0.2f, 0.4f, 1.15f, 1.25f, 0.85f), 0.4f));
        // psAttack takes the same seven timing values without the boolean flag. The cast narrows
        // the wrapped result to ComboAttackAnimation to fit the field, and it throws
        // ClassCastException when the factory runs if the object is of another type.
        PS_AUTO1 = builder.nextAccessor(
            "biped/greataxe/greataxe_powerstance_auto1",
            a -> (ComboAttackAnimation) impact(GreatswordAnimations.oneHand(GreatswordAnimations.psAttack(a, arm,
                0.15f, 0.15f, 0.35f, 0.55f, 1.3f, 1.45f, 0.9f)), 0.55f));
        PS_AUTO2 = builder.nextAccessor(
            "biped/greataxe/greataxe_powerstance_auto2",
            a -> (ComboAttackAnimation) impact(GreatswordAnimations.oneHand(GreatswordAnimations.psAttack(a, arm,
                0.15f, 0.15f, 0.35f, 0.55f, 1.3f, 1.45f, 0.9f)), 0.55f));
        // PS_AUTO3 stretches every value after the first two (0.45/0.6/1.4/1.5/1.15) and moves its
        // shatter time to 0.6 to match.
        PS_AUTO3 = builder.nextAccessor(
            "biped/greataxe/greataxe_powerstance_auto3",
            a -> (ComboAttackAnimation) impact(GreatswordAnimations.oneHand(GreatswordAnimations.psAttack(a, arm,
                0.15f, 0.15f, 0.45f, 0.6f, 1.4f, 1.5f, 1.15f)), 0.6f));
        // JUMP is the one entry that builds its own shatter event, shatterAt(-1.0, -0.6), which
        // differs from IMPACT in its first argument. The event is attached at 0.5, outside the
        // airborne wrapper.
        JUMP = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_jump_auto",
            a -> GreatswordAnimations.shatter(GreatswordAnimations.airborne(GreatswordAnimations.enterAtAuto2(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.35f, 0.5f, 1.20f, 1.30f, 0.85f, false), 0.5f)), 0.5f, GreatswordAnimations.shatterAt(-1.0, -0.6)));
        // The air heavies pass IMPACT straight into jumpHeavy instead of going through the impact
        // helper, so no separate shatter time is given here.
        AIR_HEAVY = builder.nextAccessor(
            "biped/greataxe/biped_greataxe_jump_heavy",
            a -> GreatswordAnimations.airborne(GreatswordAnimations.jumpHeavy(a, arm,
                0.35f, 0.5f, 1.2f, 1.3f, 1.05f, IMPACT)));
        OH_JUMP = builder.nextAccessor(
            "biped/greataxe/borrowed/oh_jump",
            a -> GreatswordAnimations.airborne(GreatswordAnimations.oneHand(GreatswordAnimations.enterAtAuto2(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.5f, 1.2f, 1.3f, 0.85f, false), 0.5f))));
        PS_DASH = builder.nextAccessor(
            "biped/greataxe/borrowed/ps_dash",
            a -> GreatswordAnimations.dashTurn(GreatswordAnimations.oneHand(GreatswordAnimations.enterAtAuto2(GreatswordAnimations.attack(a, arm,
                0.15f, 0.15f, 0.3f, 0.45f, 1.25f, 1.45f, 0.85f, false), 0.5f)), 1.45f));
        // HEAVY_ATTACK and SECOND_HEAVY_ATTACK take identical arguments and differ only in
        // resource path; heavyAttack takes six timing values starting at 0.
        HEAVY_ATTACK = builder.nextAccessor(
            "biped/greataxe/borrowed/heavy_attack",
            a -> GreatswordAnimations.heavyAttack(a, arm,
                0f, 0.15f, 0.3f, 1.05f, 1.05f, 0.65f));
        SECOND_HEAVY_ATTACK = builder.nextAccessor(
            "biped/greataxe/borrowed/second_heavy_attack",
            a -> GreatswordAnimations.heavyAttack(a, arm,
                0f, 0.15f, 0.3f, 1.05f, 1.05f, 0.65f));
        // Among the heavyAttack entries, only this one gets an impact wrapper, at 0.3 (its third
        // value). It also runs slightly longer, with 1.1 and 0.7.
        OH_HEAVY_ATTACK = builder.nextAccessor(
            "biped/greataxe/borrowed/oh_heavy_attack",
            a -> impact(GreatswordAnimations.heavyAttack(a, arm,
                0f, 0.15f, 0.3f, 1.1f, 1.05f, 0.7f), 0.3f));
        // The extra ENTER_AT_AUTO1 argument is the only difference from SECOND_HEAVY_ATTACK's
        // arguments.
        OH_SECOND_HEAVY_ATTACK = builder.nextAccessor(
            "biped/greataxe/borrowed/oh_second_heavy_attack",
            a -> GreatswordAnimations.heavyAttack(a, arm, 0f, 0.15f, 0.3f, 1.05f, 1.05f, 0.65f, GreatswordAnimations.ENTER_AT_AUTO1));
        // RUN_HEAVY and OH_RUN_HEAVY are built identically: a 0.01 start, the
        // ENTER_COMBO_BY_STANCE option and a trailing 1.2f, then dashTurn at 1.45, which is the
        // fifth value. The cast narrows dashTurn's result to the field's
        // ChargedHeavyAttackAnimation type.
        RUN_HEAVY = builder.nextAccessor(
            "biped/greataxe/borrowed/run_heavy",
            a -> (ChargedHeavyAttackAnimation) GreatswordAnimations.dashTurn(GreatswordAnimations.heavyAttack(a, arm, 0.01f, 0.35f, 0.5f, 1.35f, 1.45f, 1.05f, GreatswordAnimations.ENTER_COMBO_BY_STANCE, 1.2f), 1.45f));
        OH_RUN_HEAVY = builder.nextAccessor(
            "biped/greataxe/borrowed/oh_run_heavy",
            a -> (ChargedHeavyAttackAnimation) GreatswordAnimations.dashTurn(GreatswordAnimations.heavyAttack(a, arm, 0.01f, 0.35f, 0.5f, 1.35f, 1.45f, 1.05f, GreatswordAnimations.ENTER_COMBO_BY_STANCE, 1.2f), 1.45f));
        OH_AIR_HEAVY = builder.nextAccessor(
            "biped/greataxe/borrowed/oh_air_heavy",
            a -> GreatswordAnimations.airborne(GreatswordAnimations.jumpHeavy(a, arm,
                0.3f, 0.5f, 1.2f, 1.3f, 1.05f, IMPACT)));
        // psHeavyAttack uses the run-heavy timings but puts 0.45 and 0.6 in place of 0.35 and 0.5.
        PS_RUN_HEAVY = builder.nextAccessor(
            "biped/greataxe/borrowed/ps_run_heavy",
            a -> (ChargedHeavyAttackAnimation) GreatswordAnimations.dashTurn(GreatswordAnimations.psHeavyAttack(a, arm,
                0.01f, 0.45f, 0.6f, 1.35f, 1.45f, 1.05f), 1.45f));
        // psJumpHeavy takes one more value (0.45) than jumpHeavy before the IMPACT event.
        PS_AIR_HEAVY = builder.nextAccessor(
            "biped/greataxe/borrowed/ps_air_heavy",
            a -> GreatswordAnimations.airborne(GreatswordAnimations.psJumpHeavy(a, arm,
                0.3f, 0.5f, 1.35f, 1.45f, 1.0f, 0.45f, IMPACT)));
        // The impact time 0.6 again equals the fourth timing value.
        PS_SNEAK_ATTACK = builder.nextAccessor(
            "biped/greataxe/borrowed/ps_sneak_attack",
            a -> impact(GreatswordAnimations.psSneakAttack(a, arm, 0.15f, 0.15f, 0.4f, 0.6f, 1.35f, 1.45f, 1.05f), 0.6f));
        // Left-hand entries go through LeftHandAnimations.left. Their first value, 1.00f, is the
        // basis attack speed, not a timing (left blends over its own 0.15 TRANSITION), and the rest
        // mirrors AUTO1/OH_AUTO2/AUTO3 timings.
        LH_AUTO1 = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_auto1",
            a -> autoImpact(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f), 0.45f));
        LH_AUTO2 = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_auto2",
            a -> autoImpact(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.3f, 0.45f, 1.1833f, 1.2833f, 0.8f), 0.45f));
        LH_AUTO3 = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_auto3",
            a -> autoImpact(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.3f, 0.45f, 1.15f, 1.25f, 0.8f), 0.45f));
        // Unlike DASH, the left-hand dash gets no enterAtAuto2 or dashTurn wrapping; impact is its
        // only wrapper.
        LH_DASH = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_dash",
            a -> impact(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.3f, 0.45f, 1.25f, 1.45f, 0.85f), 0.45f));
        LH_SNEAK = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_sneak",
            a -> impact(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.2f, 0.4f, 1.15f, 1.25f, 0.85f), 0.4f));
        // Like OH_JUMP, LH_JUMP is wrapped in airborne but gets no shatter event.
        LH_JUMP = builder.nextAccessor(
            "biped/greataxe/lefthand/lh_jump",
            a -> GreatswordAnimations.airborne(LeftHandAnimations.left(a, arm,
                1.00f, 0.15f, 0.3f, 0.5f, 1.2f, 1.3f, 0.85f)));
    }

    /**
     * These are the shatter events shared by the impact helpers. As static finals they are set
     * during class initialization, which finishes before build can be called, so the lambdas that
     * read them never see null.
     */
    private static final AnimationEvent.E0 IMPACT = GreatswordAnimations.shatterAt(0.0, -0.6);
    /**
     * AUTO_IMPACT differs from IMPACT only in the second argument to shatterAt, -0.1 instead of
     * -0.6.
     */
    private static final AnimationEvent.E0 AUTO_IMPACT = GreatswordAnimations.shatterAt(0.0, -0.1);

    /**
     * The method is generic, so the wrapped animation's own subtype comes back to the caller. A
     * ComboAttackAnimation stays a ComboAttackAnimation and can be returned from its lambda
     * without a cast.
     */
    private static <T extends AttackAnimation> T autoImpact(T anim, float time) {
        return GreatswordAnimations.shatter(anim, time, AUTO_IMPACT);
    }

    /**
     * impact works the same as autoImpact but attaches IMPACT. The dash, sneak, power-stance and
     * one-handed heavy entries use it.
     */
    private static <T extends AttackAnimation> T impact(T anim, float time) {
        return GreatswordAnimations.shatter(anim, time, IMPACT);
    }

    /**
     * The constructor is private because every member of the class is static.
     */
    private GreataxeAnimations() {}

    /**
     * These public, non-final accessors are filled in by build. Each field's type argument fixes
     * what the matching factory lambda must return.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_DASH;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AIR_HEAVY;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_JUMP;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_DASH;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> SECOND_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_SECOND_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_AIR_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> PS_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_SNEAK_ATTACK;

    /**
     * The left-hand accessors are all typed ComboAttackAnimation, LH_SNEAK included, whereas the
     * other sneak fields use AttackAnimation.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_SNEAK;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> LH_JUMP;
}
