package com.er.gameasset;

import static com.er.gameasset.GreatswordAnimations.charge;
import static com.er.gameasset.GreatswordAnimations.heavy;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The charged thrusts: the claymore's, and the katana's (which the sword shares). */
public final class ThrustAnimations {
    private ThrustAnimations() {}

    private static final String P = "biped/thrust/";

    public static AnimationAccessor<StaticAnimation> CLAYMORE_CHARGE, CLAYMORE_SECOND_CHARGE, KATANA_CHARGE, KATANA_SECOND_CHARGE,
            KATANA_OH_CHARGE, KATANA_OH_SECOND_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> CLAYMORE, CLAYMORE_SECOND, KATANA, KATANA_SECOND, KATANA_OH, KATANA_OH_SECOND;

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        CLAYMORE_CHARGE = charge(b, P + "claymore_charge");
        CLAYMORE = heavy(b, arm, P + "claymore");
        CLAYMORE_SECOND_CHARGE = charge(b, P + "claymore_second_charge");
        CLAYMORE_SECOND = heavy(b, arm, P + "claymore_second");
        KATANA_CHARGE = charge(b, P + "katana_charge");
        KATANA = heavy(b, arm, P + "katana");
        KATANA_SECOND_CHARGE = charge(b, P + "katana_second_charge");
        KATANA_SECOND = heavy(b, arm, P + "katana_second");
        KATANA_OH_CHARGE = charge(b, P + "katana_oh_charge");
        KATANA_OH = heavy(b, arm, P + "katana_oh");
        KATANA_OH_SECOND_CHARGE = charge(b, P + "katana_oh_second_charge");
        KATANA_OH_SECOND = heavy(b, arm, P + "katana_oh_second");
    }
}
