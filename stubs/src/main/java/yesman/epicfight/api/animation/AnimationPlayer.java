package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's AnimationPlayer: the clip playing on one layer and its elapsed time in seconds.
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationPlayer {
    private AssetAccessor<? extends DynamicAnimation> animation;
    private float elapsedTime;
    private float prevElapsedTime;

    public AssetAccessor<? extends DynamicAnimation> getAnimation() { return animation; }

    /** The clip itself, as opposed to a blend into it. */
    public AssetAccessor<? extends DynamicAnimation> getRealAnimation() { return animation; }

    public void setPlayAnimation(AssetAccessor<? extends DynamicAnimation> animation) {
        this.animation = animation;
        elapsedTime = prevElapsedTime = 0.0F;
    }

    public float getElapsedTime() { return elapsedTime; }

    public float getPrevElapsedTime() { return prevElapsedTime; }

    /** Advances the clock; Epic Fight does this once per tick. */
    public void setElapsedTime(float elapsedTime) {
        prevElapsedTime = this.elapsedTime;
        this.elapsedTime = elapsedTime;
    }
}
