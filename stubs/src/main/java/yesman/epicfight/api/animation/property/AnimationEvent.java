package yesman.epicfight.api.animation.property;

// Stand-in for Epic Fight's AnimationEvent: code a clip runs when its clock passes a time.
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class AnimationEvent {
    private AnimationEvent() {}

    @FunctionalInterface
    public interface E0 {
        void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation);
    }

    /** An event fired once when the clip's elapsed time crosses {@code time}. */
    public record InTimeEvent(float time, E0 event) {
        public static InTimeEvent create(float time, E0 event) { return new InTimeEvent(time, event); }
    }
}
