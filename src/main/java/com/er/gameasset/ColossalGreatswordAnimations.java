package com.er.gameasset;

import static com.er.gameasset.GreatswordAnimations.*;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The colossal greatsword moveset; its heavy is a charged thrust. */
public final class ColossalGreatswordAnimations {
    private ColossalGreatswordAnimations() {}

    private static final String P = "biped/greatsword/colossal/";

    public static AnimationAccessor<ComboAttackAnimation> AUTO1, AUTO2, AUTO3, DASH, JUMP, OH_AUTO1, OH_AUTO2, OH_AUTO3, OH_DASH, OH_JUMP, PS_AUTO1, PS_AUTO2, PS_AUTO3;
    public static AnimationAccessor<AttackAnimation> SNEAK_ATTACK, OH_SNEAK_ATTACK, AIR_HEAVY, OH_AIR_HEAVY, PS_AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY, OH_RUN_HEAVY, PS_RUN_HEAVY;
    public static AnimationAccessor<StaticAnimation> CHARGE, SECOND_CHARGE, OH_CHARGE, OH_SECOND_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> THRUST, OH_THRUST, CARIAN_PIERCER;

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
        PS_AUTO1 = ps(b, arm, P + "powerstance_auto1", PS, false);
        PS_AUTO2 = ps(b, arm, P + "powerstance_auto2", PS, false);
        PS_AUTO3 = ps(b, arm, P + "powerstance_auto3", PS, false);
        SNEAK_ATTACK = sneak(b, arm, P + "sneak_attack", false, false);
        OH_SNEAK_ATTACK = sneak(b, arm, P + "onehanded_sneak_attack", false, false);
        RUN_HEAVY = runHeavy(b, arm, P + "run_heavy", false, false);
        AIR_HEAVY = airHeavy(b, arm, P + "air_heavy", false, false);
        OH_RUN_HEAVY = runHeavy(b, arm, P + "oh_run_heavy", false, false);
        OH_AIR_HEAVY = airHeavy(b, arm, P + "oh_air_heavy", false, false);
        PS_RUN_HEAVY = runHeavy(b, arm, P + "ps_run_heavy", true, false);
        PS_AIR_HEAVY = airHeavy(b, arm, P + "ps_air_heavy", true, false);
        CHARGE = charge(b, P + "charge");
        SECOND_CHARGE = charge(b, P + "second_charge");
        OH_CHARGE = charge(b, P + "oh_charge");
        OH_SECOND_CHARGE = charge(b, P + "oh_second_charge");
        THRUST = heavy(b, arm, P + "thrust");
        OH_THRUST = heavy(b, arm, P + "oh_thrust");
        CARIAN_PIERCER = heavy(b, arm, P + "carian_piercer");
    }
}
