/*
 * Registers the charged thrusts without calling standard. Build makes twelve accessors through
 * GreatswordAnimations.charge and heavy: six charge clips and six heavies, each heavy registered
 * right after a charge. The fields are plain static references and are null until build has run.
 */
package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The charged thrusts: the claymore's, and the katana's (which the sword shares). */
public final class ThrustAnimations {
    private ThrustAnimations() {}

    /**
     * Package-private. Every path sits under "biped/thrust/"; heavy takes the armature and charge
     * does not.
     */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // The claymore pair and its second pair come first, followed by three katana groups, each
        // in charge, heavy, second charge, second heavy order.
        CLAYMORE_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/claymore_charge");
        CLAYMORE = GreatswordAnimations.heavy(builder, arm, "biped/thrust/claymore");
        CLAYMORE_SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/claymore_second_charge");
        CLAYMORE_SECOND = GreatswordAnimations.heavy(builder, arm, "biped/thrust/claymore_second");
        KATANA_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/katana_charge");
        KATANA = GreatswordAnimations.heavy(builder, arm, "biped/thrust/katana");
        KATANA_SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/katana_second_charge");
        KATANA_SECOND = GreatswordAnimations.heavy(builder, arm, "biped/thrust/katana_second");
        KATANA_OH_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/katana_oh_charge");
        KATANA_OH = GreatswordAnimations.heavy(builder, arm, "biped/thrust/katana_oh");
        KATANA_OH_SECOND_CHARGE = GreatswordAnimations.charge(builder, "biped/thrust/katana_oh_second_charge");
        KATANA_OH_SECOND = GreatswordAnimations.heavy(builder, arm, "biped/thrust/katana_oh_second");
    }

    /**
     * The fields alternate between StaticAnimation charge accessors and
     * ChargedHeavyAttackAnimation heavy accessors, in the same order build fills them.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> CLAYMORE_CHARGE;
    /**
     * ChargedHeavyAttackAnimation is not imported, so it resolves to a class in com.er.gameasset.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> CLAYMORE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> CLAYMORE_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> CLAYMORE_SECOND;
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA;
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_SECOND;
    /**
     * The KATANA_OH four repeat the KATANA four's charge, heavy, second charge, second heavy
     * pattern with the same types.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_OH_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_OH;
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_OH_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_OH_SECOND;
}
