package com.er.gameasset;

import com.er.weapon.ColossusStage;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.model.armature.HumanoidArmature;

/** Weapon-art clips of this mod. */
public final class WeaponArtAnimations {
    private WeaponArtAnimations() {}

    /** The Colossus Slayer strike; it makes contact at 0.85 s (ColossusStage reads its charge off that). */
    public static AnimationManager.AnimationAccessor<AttackAnimation> COLOSSUS_SLAYER_STRIKE;

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        // The contact second comes from the constant that ColossusStage also reads, so the clip's
        // contact and the charge timing stay in step when one changes.
        COLOSSUS_SLAYER_STRIKE = b.nextAccessor("biped/weapon_art/colossus_slayer_strike",
                a -> GreatswordAnimations.jumpHeavy(a, arm, 0.6F, ColossusStage.COLOSSUS_SLAYER_SWING_CONTACT, 1.4F, 1.5F, 1.2F, GreatswordAnimations.IMPACT));
    }
}
