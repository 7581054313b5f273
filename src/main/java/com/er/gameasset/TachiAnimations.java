package com.er.gameasset;

import static com.er.gameasset.GreatswordAnimations.*;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The curved greatsword (tachi) moveset; its power stance borrows the greatsword clips. */
public final class TachiAnimations {
    private TachiAnimations() {}

    private static final String P = "biped/greatsword/curved/";

    public static AnimationAccessor<ComboAttackAnimation> AUTO1, AUTO2, AUTO3, DASH, JUMP, OH_AUTO1, OH_AUTO2, OH_AUTO3, OH_DASH, OH_JUMP;
    public static AnimationAccessor<AttackAnimation> SNEAK_ATTACK, OH_SNEAK_ATTACK, AIR_HEAVY, OH_AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY, OH_RUN_HEAVY;
    public static AnimationAccessor<StaticAnimation> HEAVY_CHARGE, SECOND_CHARGE, OH_HEAVY_CHARGE, OH_SECOND_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK, OH_HEAVY_ATTACK;

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        AUTO1 = auto(b, arm, P + "auto1", AUTO, false, false);
        AUTO2 = auto(b, arm, P + "auto2", AUTO, false, false);
        AUTO3 = auto(b, arm, P + "auto3", AUTO, false, false);
        DASH = dash(b, arm, P + "dash_attack", false, false);
        JUMP = jump(b, arm, P + "jump_auto", false, false);
        OH_AUTO1 = auto(b, arm, P + "onehanded_auto1", AUTO, true, false);
        OH_AUTO2 = auto(b, arm, P + "onehanded_auto2", AUTO, true, false);
        OH_AUTO3 = auto(b, arm, P + "onehanded_auto3", AUTO, true, false);
        OH_DASH = dash(b, arm, P + "onehanded_dash_attack", true, false);
        OH_JUMP = jump(b, arm, P + "onehanded_jump_auto", true, false);
        SNEAK_ATTACK = sneak(b, arm, P + "sneak_attack", false, false);
        OH_SNEAK_ATTACK = sneak(b, arm, P + "onehanded_sneak_attack", false, false);
        RUN_HEAVY = runHeavy(b, arm, P + "run_heavy", false, false);
        AIR_HEAVY = airHeavy(b, arm, P + "air_heavy", false, false);
        OH_RUN_HEAVY = runHeavy(b, arm, P + "oh_run_heavy", false, false);
        OH_AIR_HEAVY = airHeavy(b, arm, P + "oh_air_heavy", false, false);
        HEAVY_CHARGE = charge(b, P + "heavy_charge");
        SECOND_CHARGE = charge(b, P + "second_charge");
        OH_HEAVY_CHARGE = charge(b, P + "oh_heavy_charge");
        OH_SECOND_CHARGE = charge(b, P + "oh_second_charge");
        HEAVY_ATTACK = heavy(b, arm, P + "heavy_attack");
        OH_HEAVY_ATTACK = heavy(b, arm, P + "oh_heavy_attack");
    }
}
