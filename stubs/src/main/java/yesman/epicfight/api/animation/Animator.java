package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Animator: the base-layer player and the living-motion bindings of one entity.
import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class Animator {
    protected final AnimationPlayer baseLayer = new AnimationPlayer();
    private final Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> livingAnimations = new HashMap<>();

    /** The player running the given animation; null asks for the base layer. */
    public AnimationPlayer getPlayerFor(DynamicAnimation playingAnimation) {
        return baseLayer;
    }

    public void addLivingAnimation(LivingMotion motion, AssetAccessor<? extends StaticAnimation> animation) {
        livingAnimations.put(motion, animation);
    }

    public AssetAccessor<? extends StaticAnimation> getLivingAnimation(LivingMotion motion) {
        return livingAnimations.get(motion);
    }
}
