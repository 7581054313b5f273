/*
 * Builds the tachi moveset in two stages. First, GreatswordAnimations.standard fills the combo,
 * dash, jump, sneak, run and air fields from the "biped/greatsword/curved/" prefix. Then build
 * assigns six more accessors itself, using the values returned by charge and heavy. The class
 * declares no PS_ fields, and every field stays null until build has run.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The curved greatsword (tachi) moveset; its power stance borrows the greatsword clips. */
public final class TachiAnimations {
    private TachiAnimations() {}

    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // Zero for the second count matches the absence of PS_AUTO fields here. All three booleans
        // are false, unlike the katana and sword calls.
        GreatswordAnimations.standard(builder, arm, TachiAnimations.class, "biped/greatsword/curved/", 3, 0, false, false, false);
        // Each charge call takes only the builder and a path, while each heavy call below also
        // needs the armature. Every path reuses the prefix given to standard.
        HEAVY_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/curved/heavy_charge");
        SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/curved/second_charge");
        OH_HEAVY_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/curved/oh_heavy_charge");
        OH_SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/greatsword/curved/oh_second_charge");
        // The two heavies come after all four charges, so the order here is not a
        // charge-then-heavy alternation as in ThrustAnimations.
        HEAVY_ATTACK = GreatswordAnimations.heavy(builder, arm, "biped/greatsword/curved/heavy_attack");
        OH_HEAVY_ATTACK = GreatswordAnimations.heavy(builder, arm, "biped/greatsword/curved/oh_heavy_attack");
    }

    /** Set by name in GreatswordAnimations.standard when build() runs; null before it has. */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;
    /**
     * ChargedHeavyAttackAnimation is a class of this package, since it is not imported.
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

    /**
     * These six fields are assigned by plain assignment in build, not through standard, so a
     * rename here only touches build.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> HEAVY_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_HEAVY_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_SECOND_CHARGE;
    /**
     * There are two heavy attacks against four charge clips, typed ChargedHeavyAttackAnimation
     * like RUN_HEAVY.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_HEAVY_ATTACK;
}
