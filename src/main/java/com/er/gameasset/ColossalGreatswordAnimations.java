/*
 * Registers the colossal greatsword clips into an Epic Fight animation builder and keeps their
 * accessors in public static fields for the weapon presets to read. build hands the shared autos,
 * dash, jump, sneak and stance heavies to GreatswordAnimations.standard, which fills the fields by
 * name. It then sets the charge and thrust fields itself. Every field stays null until build has
 * run.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The colossal greatsword moveset; its heavy is a charged thrust. */
public final class ColossalGreatswordAnimations {
    private ColossalGreatswordAnimations() {}

    /**
     * Called from GreatswordAnimations.register after the greatsword and greataxe sets; the
     * builder takes the clips in the order of these calls.
     */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // Three autos in each hand and three power-stance autos. psSneak is false because this
        // class declares no PS_SNEAK_ATTACK field, and standard would throw on not finding it. The
        // last two flags keep every swing landing once and keep the greatsword trails.
        GreatswordAnimations.standard(builder, arm, ColossalGreatswordAnimations.class, "biped/greatsword/colossal/", 3, 3, false, false, false);
        // The four charge holds are plain clips with a 0.15 transition and no attack phase, so
        // they carry no hit or lock timing.
        CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/colossal/charge");
        SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/colossal/second_charge");
        OH_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/colossal/oh_charge");
        OH_SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/colossal/oh_second_charge");
        // The thrusts take heavy's fixed timings and set no combo entry: hit window 0.15 to 0.3,
        // input open from 0.65, end 1.05.
        THRUST = GreatswordAnimations.heavy(builder, arm, "biped/greatsword/colossal/thrust");
        OH_THRUST = GreatswordAnimations.heavy(builder, arm, "biped/greatsword/colossal/oh_thrust");
        CARIAN_PIERCER = GreatswordAnimations.heavy(builder, arm, "biped/greatsword/colossal/carian_piercer");
    }

    /** Set by name in GreatswordAnimations.standard when build() runs; null before it has. */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;
    /**
     * RUN_HEAVY is typed as a charged heavy because standard's runHeavy builds one, and set
     * rejects a field whose type argument does not match the built clip.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AIR_HEAVY;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_AIR_HEAVY;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO3;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> PS_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;

    public static AnimationManager.AnimationAccessor<StaticAnimation> CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> THRUST;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_THRUST;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> CARIAN_PIERCER;
}
