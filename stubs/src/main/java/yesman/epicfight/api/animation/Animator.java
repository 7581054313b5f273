package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Animator: the base-layer player and the living-motion bindings of one entity; each
// tick advances the playing clip.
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

    /** Seconds of clip time per game tick at play speed 1. */
    private static final float A_TICK = 0.05F;

    /**
     * One tick: the playing clip advances by its play speed and ticks; once it has run its length it
     * loops if it repeats, and otherwise gives way to the clip bound to the entity's living motion.
     */
    public void tick(yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch) {
        AssetAccessor<? extends DynamicAnimation> playing = baseLayer.getAnimation();
        if (playing == null || !(playing.get() instanceof StaticAnimation clip)) return;
        float speed = clip instanceof yesman.epicfight.api.animation.types.AttackAnimation attack ? attack.getPlaySpeed(patch, attack) : 1.0F;
        baseLayer.setElapsedTime(baseLayer.getElapsedTime() + A_TICK * speed);
        clip.tick(patch);
        if (baseLayer.getAnimation() != playing || !baseLayer.isEnd()) return;
        if (clip.isRepeat()) baseLayer.setElapsedTime(baseLayer.getElapsedTime() - clip.getTotalTime());
        else playAnimation(livingAnimations.get(livingMotion(patch.getOriginal())), 0.0F);
    }

    /** Running while sprinting, walking while moving, idle otherwise. */
    private static LivingMotion livingMotion(net.minecraft.world.entity.LivingEntity entity) {
        if (entity.isSprinting()) return LivingMotions.RUN;
        return entity.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6 ? LivingMotions.WALK : LivingMotions.IDLE;
    }

}
