package yesman.epicfight.api.event.types.animation;

// Stand-in for Epic Fight's InitAnimatorEvent: an entity patch's animator was just set up.
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class InitAnimatorEvent {
    private final LivingEntityPatch<?> entityPatch;
    private final Animator animator;

    public InitAnimatorEvent(LivingEntityPatch<?> entityPatch, Animator animator) {
        this.entityPatch = entityPatch;
        this.animator = animator;
    }

    public LivingEntityPatch<?> getEntityPatch() { return entityPatch; }

    public Animator getAnimator() { return animator; }
}
