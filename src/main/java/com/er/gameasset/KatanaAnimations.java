package com.er.gameasset;

import static com.er.gameasset.GreatswordAnimations.*;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The katana moveset; its heavies are the katana thrusts of ThrustAnimations. */
public final class KatanaAnimations {
    private KatanaAnimations() {}

    private static final String P = "biped/katana/";

    public static AnimationAccessor<ComboAttackAnimation> AUTO1, AUTO2, AUTO3, AUTO4, AUTO5, DASH, JUMP, OH_AUTO1, OH_AUTO2, OH_AUTO3, OH_AUTO4, OH_AUTO5, OH_DASH, OH_JUMP, PS_AUTO1, PS_AUTO2, PS_AUTO3, PS_AUTO4;
    public static AnimationAccessor<AttackAnimation> SNEAK_ATTACK, OH_SNEAK_ATTACK, PS_SNEAK_ATTACK, AIR_HEAVY, OH_AIR_HEAVY, PS_AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY, OH_RUN_HEAVY, PS_RUN_HEAVY;

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        AUTO1 = auto(b, arm, P + "auto1", AUTO, false, true);
        AUTO2 = auto(b, arm, P + "auto2", AUTO, false, true);
        AUTO3 = auto(b, arm, P + "auto3", AUTO, false, true);
        AUTO4 = auto(b, arm, P + "auto4", AUTO, false, true);
        AUTO5 = auto(b, arm, P + "auto5", AUTO, false, true);
        DASH = dash(b, arm, P + "dash_attack", false, true);
        JUMP = jump(b, arm, P + "jump_auto", false, true);
        OH_AUTO1 = auto(b, arm, P + "onehanded_auto1", AUTO, true, true);
        OH_AUTO2 = auto(b, arm, P + "onehanded_auto2", AUTO, true, true);
        OH_AUTO3 = auto(b, arm, P + "onehanded_auto3", AUTO, true, true);
        OH_AUTO4 = auto(b, arm, P + "onehanded_auto4", AUTO, true, true);
        OH_AUTO5 = auto(b, arm, P + "onehanded_auto5", AUTO, true, true);
        OH_DASH = dash(b, arm, P + "onehanded_dash_attack", true, true);
        OH_JUMP = jump(b, arm, P + "onehanded_jump_auto", true, true);
        PS_AUTO1 = ps(b, arm, P + "powerstance_auto1", PS, true);
        PS_AUTO2 = ps(b, arm, P + "powerstance_auto2", PS, true);
        PS_AUTO3 = ps(b, arm, P + "powerstance_auto3", PS, true);
        PS_AUTO4 = ps(b, arm, P + "powerstance_auto4", PS, true);
        SNEAK_ATTACK = sneak(b, arm, P + "sneak_attack", false, true);
        OH_SNEAK_ATTACK = sneak(b, arm, P + "onehanded_sneak_attack", false, true);
        PS_SNEAK_ATTACK = sneak(b, arm, P + "powerstance_sneak_attack", true, true);
        RUN_HEAVY = runHeavy(b, arm, P + "run_heavy", false, true);
        AIR_HEAVY = airHeavy(b, arm, P + "air_heavy", false, true);
        OH_RUN_HEAVY = runHeavy(b, arm, P + "oh_run_heavy", false, true);
        OH_AIR_HEAVY = airHeavy(b, arm, P + "oh_air_heavy", false, true);
        PS_RUN_HEAVY = runHeavy(b, arm, P + "ps_run_heavy", true, true);
        PS_AIR_HEAVY = airHeavy(b, arm, P + "ps_air_heavy", true, true);
    }
}
