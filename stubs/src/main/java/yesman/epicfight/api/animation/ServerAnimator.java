package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's ServerAnimator: the server-side animator, one base-layer player.
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class ServerAnimator extends Animator {
    public final AnimationPlayer animationPlayer = baseLayer;

    @Override
    public void playAnimation(AssetAccessor<? extends DynamicAnimation> animation, float transitionTimeModifier) {
        super.playAnimation(animation, transitionTimeModifier);
    }

    public void playAnimationInstantly(AssetAccessor<? extends DynamicAnimation> animation) {
        playAnimation(animation, 0.0F);
    }

    /** Stops the clip if it is the one playing; true when it was. */
    public boolean stopPlaying(AssetAccessor<? extends DynamicAnimation> animation) {
        if (baseLayer.getAnimation() != animation) return false;
        baseLayer.setPlayAnimation(null);
        return true;
    }

    /** The playing clip's pose at the current time. */
    public Pose getPose(float partialTicks) {
        AssetAccessor<? extends DynamicAnimation> playing = baseLayer.getAnimation();
        return playing != null && playing.get() instanceof yesman.epicfight.api.animation.types.StaticAnimation clip
                ? clip.getRawPose(baseLayer.getElapsedTime()) : new Pose();
    }
}
