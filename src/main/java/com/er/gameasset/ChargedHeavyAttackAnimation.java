package com.er.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * A heavy attack released from a held charge. The charge it was released with is kept in the
 * animator's CHARGING_TICKS variable for this clip, where ColossusStage and the poise tiering
 * read it.
 */
public class ChargedHeavyAttackAnimation extends AttackAnimation {
    public ChargedHeavyAttackAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends ChargedHeavyAttackAnimation> accessor,
                                       AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, accessor, armature, phases);
    }

    /** The charge ticks this clip was released with on the patch; 0 for an instant heavy. */
    public int chargingTicks(LivingEntityPatch<?> patch) {
        return patch.getAnimator().getVariables()
                .get(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), getAccessor()).orElse(0);
    }
}
