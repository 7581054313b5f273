package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's AnimationPlayer: the clip playing on one layer and its elapsed time in seconds.
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationPlayer {
    private AssetAccessor<? extends DynamicAnimation> animation;
    private float elapsedTime;
    private float prevElapsedTime;

    public AssetAccessor<? extends DynamicAnimation> getAnimation() { return animation; }

    /** The clip itself, as opposed to a blend into it. */
    @SuppressWarnings("unchecked")
    public AssetAccessor<? extends StaticAnimation> getRealAnimation() {
        return animation != null && animation.get() instanceof StaticAnimation ? (AssetAccessor<? extends StaticAnimation>) animation : null;
    }

    public void setPlayAnimation(AssetAccessor<? extends DynamicAnimation> animation) {
        this.animation = animation;
        elapsedTime = prevElapsedTime = 0.0F;
    }

    public float getElapsedTime() { return elapsedTime; }

    /** True with nothing playing, or once a clip of known length has run its length. */
    public boolean isEnd() {
        if (animation == null || animation.get() == null) return true;
        float total = animation.get().getTotalTime();
        return total > 0.0F && elapsedTime >= total;
    }

    public float getPrevElapsedTime() { return prevElapsedTime; }

    /** Advances the clock; Epic Fight does this once per tick. */
    public void setElapsedTime(float elapsedTime) {
        prevElapsedTime = this.elapsedTime;
        this.elapsedTime = elapsedTime;
    }
}
