package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Animator: the base-layer player and the living-motion bindings of one entity.
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class Animator {
    protected final AnimationPlayer baseLayer = new AnimationPlayer();
    private final Map<LivingMotion, AssetAccessor<? extends StaticAnimation>> livingAnimations = new HashMap<>();
    private final AnimationVariables variables = new AnimationVariables();

    /** Starts a clip on the base layer. */
    public void playAnimation(AssetAccessor<? extends DynamicAnimation> animation, float transitionTimeModifier) {
        baseLayer.setPlayAnimation(animation);
    }

    /** The player running this clip, if one is. */
    public Optional<AnimationPlayer> getPlayer(AssetAccessor<? extends DynamicAnimation> animation) {
        return animation != null && baseLayer.getAnimation() == animation ? Optional.of(baseLayer) : Optional.empty();
    }

    public AnimationVariables getVariables() { return variables; }

    /** The player running the given animation; null asks for the base layer. */
    public AnimationPlayer getPlayerFor(AssetAccessor<? extends DynamicAnimation> playingAnimation) {
        return baseLayer;
    }

    public void addLivingAnimation(LivingMotion motion, AssetAccessor<? extends StaticAnimation> animation) {
        livingAnimations.put(motion, animation);
    }

}
