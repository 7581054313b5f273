package com.er.gameasset;

import static com.er.gameasset.GreatswordAnimations.*;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The light sword moveset; its heavies reuse the katana thrusts. */
public final class SwordAnimations {
    private SwordAnimations() {}

    private static final String P = "biped/sword/";

    public static AnimationAccessor<ComboAttackAnimation> AUTO1, AUTO2, AUTO3, DASH, JUMP, OH_AUTO1, OH_AUTO2, OH_AUTO3, OH_DASH, OH_JUMP, PS_AUTO1, PS_AUTO2, PS_AUTO3, PS_AUTO4;
    public static AnimationAccessor<AttackAnimation> SNEAK_ATTACK, OH_SNEAK_ATTACK, PS_SNEAK_ATTACK, AIR_HEAVY, OH_AIR_HEAVY, PS_AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY, OH_RUN_HEAVY, PS_RUN_HEAVY;

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        AUTO1 = auto(b, arm, P + "auto1", AUTO, false);
        AUTO2 = auto(b, arm, P + "auto2", AUTO, false);
        AUTO3 = auto(b, arm, P + "auto3", AUTO, false);
        DASH = dash(b, arm, P + "dash_attack", false);
        JUMP = jump(b, arm, P + "jump_auto", false);
        OH_AUTO1 = auto(b, arm, P + "onehanded_auto1", AUTO, true);
        OH_AUTO2 = auto(b, arm, P + "onehanded_auto2", AUTO, true);
        OH_AUTO3 = auto(b, arm, P + "onehanded_auto3", AUTO, true);
        OH_DASH = dash(b, arm, P + "onehanded_dash_attack", true);
        OH_JUMP = jump(b, arm, P + "onehanded_jump_auto", true);
        PS_AUTO1 = ps(b, arm, P + "powerstance_auto1", PS);
        PS_AUTO2 = ps(b, arm, P + "powerstance_auto2", PS);
        PS_AUTO3 = ps(b, arm, P + "powerstance_auto3", PS);
        PS_AUTO4 = ps(b, arm, P + "powerstance_auto4", PS);
        SNEAK_ATTACK = sneak(b, arm, P + "sneak_attack", false);
        OH_SNEAK_ATTACK = sneak(b, arm, P + "onehanded_sneak_attack", false);
        PS_SNEAK_ATTACK = sneak(b, arm, P + "powerstance_sneak_attack", true);
        RUN_HEAVY = runHeavy(b, arm, P + "run_heavy", false);
        AIR_HEAVY = airHeavy(b, arm, P + "air_heavy", false);
        OH_RUN_HEAVY = runHeavy(b, arm, P + "oh_run_heavy", false);
        OH_AIR_HEAVY = airHeavy(b, arm, P + "oh_air_heavy", false);
        PS_RUN_HEAVY = runHeavy(b, arm, P + "ps_run_heavy", true);
        PS_AIR_HEAVY = airHeavy(b, arm, P + "ps_air_heavy", true);
    }
}
