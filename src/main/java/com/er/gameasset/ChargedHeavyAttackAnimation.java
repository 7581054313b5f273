package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.animation.types.AttackAnimation;

/**
 * A heavy attack released from a held charge. The charge it was released with is kept in the
 * animator's CHARGING_TICKS variable for this clip, where ColossusStage and SlashFiring read it; the poise
 * tiering takes the charge when the heavy is released (PoiseStanceIntegration).
 */
public class ChargedHeavyAttackAnimation extends AttackAnimation {
    /**
     * Passes straight through. Fields typed for this class accept only clips built as it, which
     * GreatswordAnimations.set checks at start.
     */
    public ChargedHeavyAttackAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends ChargedHeavyAttackAnimation> accessor,
                                       AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, accessor, armature, phases);
    }
}
