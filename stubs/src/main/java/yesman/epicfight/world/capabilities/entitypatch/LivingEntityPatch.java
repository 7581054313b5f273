package yesman.epicfight.world.capabilities.entitypatch;

// Stand-in for Epic Fight's LivingEntityPatch: a living entity's animator.
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.Animator;

public class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected Animator animator;

    public LivingEntityPatch(T original) {
        super(original);
        this.animator = new Animator();
        initAnimator(animator);
    }

    /** Binds the entity's default living animations. */
    public void initAnimator(Animator animator) {
    }

    public Animator getAnimator() { return animator; }
}
