package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's DodgeAnimation: a roll/step clip.
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

/**
 * This stub extends StaticAnimation, whereas Epic Fight's DodgeAnimation is an ActionAnimation.
 */
public class DodgeAnimation extends StaticAnimation {
    public DodgeAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends DodgeAnimation> accessor,
                          AssetAccessor<? extends Armature> armature) {
        super(convertTime, false, accessor, armature);
    }
}
