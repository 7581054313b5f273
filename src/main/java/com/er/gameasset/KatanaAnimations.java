/*
 * Holds the katana moveset in public static accessor fields. They start null and are filled when
 * build passes the builder, the armature, this class and the "biped/katana/" clip prefix to
 * GreatswordAnimations.standard. The class declares no thrust fields of its own, so any code
 * reading these fields must wait until build has run.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The katana moveset; its heavies are the katana thrusts of ThrustAnimations. */
public final class KatanaAnimations {
    private KatanaAnimations() {}

    /**
     * Package-private, so only classes in com.er.gameasset can call it; it delegates everything to
     * GreatswordAnimations.standard and assigns nothing itself.
     */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // In the three movesets that call standard, the two numbers equal the counts of AUTO and
        // PS_AUTO fields declared: here five and four. Change a number and its fields together.
        // The three booleans are passed through as given.
        GreatswordAnimations.standard(builder, arm, KatanaAnimations.class, "biped/katana/", 5, 4, true, false, true);
    }

    /** Set by name in GreatswordAnimations.standard when build() runs; null before it has. */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO4;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO5;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;
    /**
     * ChargedHeavyAttackAnimation is not imported, so Java resolves it to a class in this same
     * package.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AIR_HEAVY;

    /**
     * The OH_ block repeats the unprefixed block above, name for name and type for type.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO4;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO5;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_AIR_HEAVY;

    /**
     * The PS_ block stops at four AUTO steps, one short of the plain block, and has no DASH or
     * JUMP entries.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO4;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_SNEAK_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> PS_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;
}
