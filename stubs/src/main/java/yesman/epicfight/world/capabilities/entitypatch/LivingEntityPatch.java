package yesman.epicfight.world.capabilities.entitypatch;

// Stand-in for Epic Fight's LivingEntityPatch: a living entity's animator, attack result and stagger.
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected Animator animator;

    public LivingEntityPatch(T original) {
        super(original);
        // Server patches run a ServerAnimator and client ones a ClientAnimator, as in Epic Fight.
        this.animator = original.level() == null ? new Animator()
                : original.level().isClientSide ? new yesman.epicfight.client.animation.ClientAnimator(this) : new ServerAnimator();
        initAnimator(animator);
        yesman.epicfight.api.event.EpicFightEventHooks.Animation.INIT_ANIMATOR.post(
                new yesman.epicfight.api.event.types.animation.InitAnimatorEvent(this, animator));
    }

    /** Binds the entity's default living animations. */
    public void initAnimator(Animator animator) {
    }

    public Animator getAnimator() { return animator; }

    public ServerAnimator getServerAnimator() { return animator instanceof ServerAnimator sa ? sa : null; }

    public HumanoidArmature getArmature() { return Armatures.BIPED.get(); }

    /** The joint a hand's item hangs from. */
    public yesman.epicfight.api.animation.Joint getParentJointOfHand(InteractionHand hand) {
        return getArmature().searchJointByName(hand == InteractionHand.OFF_HAND ? "Tool_L" : "Tool_R");
    }

    /** Model space to world space: the body turned by the entity's yaw. */
    public yesman.epicfight.api.utils.math.OpenMatrix4f getModelMatrix(float partialTicks) {
        return new yesman.epicfight.api.utils.math.OpenMatrix4f().rotateDeg(-original.getYRot(), yesman.epicfight.api.utils.math.Vec3f.Y_AXIS);
    }

    /** The capability of the item in a hand; EMPTY for items Epic Fight knows nothing of. */
    public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
        return EpicFightCapabilities.getItemStackCapability(original.getItemInHand(hand));
    }

    /** Plays a clip here and (in Epic Fight) on the tracking clients. */
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        animator.playAnimation(animation, transitionTimeModifier);
    }

    /** The hand of the playing attack's first phase; the main hand otherwise. */
    public InteractionHand getAttackingHand() {
        AssetAccessor<? extends DynamicAnimation> playing = animator.getPlayerFor(null).getAnimation();
        if (playing != null && playing.get() instanceof AttackAnimation attack && attack.phases.length > 0) return attack.phases[0].hand;
        return InteractionHand.MAIN_HAND;
    }

    /** What the playing clip allows now, plus the hurt state of a fresh hit. */
    public EntityState getEntityState() {
        AnimationPlayer player = animator.getPlayerFor(null);
        AssetAccessor<? extends DynamicAnimation> playing = player.getAnimation();
        EntityState state = playing != null && !player.isEnd() && playing.get() instanceof StaticAnimation clip
                ? clip.getState(player.getElapsedTime()) : new EntityState(new java.util.HashMap<>());
        if (hurtLevel <= 0) return state;
        java.util.Map<EntityState.StateFactor<?>, Object> states = new java.util.HashMap<>();
        states.put(EntityState.HURT_LEVEL, hurtLevel);
        return new EntityState(states);
    }

    private int hurtLevel;

    private boolean lastAttackSuccess;

    /** Whether the current attack has hit something. */
    public boolean isLastAttackSuccess() { return lastAttackSuccess; }

    public void setLastAttackSuccess(boolean success) { lastAttackSuccess = success; }

    /** A hurt staggers the entity until the end of its patch's next tick: short stuns at level 1, longer ones at 2. */
    public void applyStun(yesman.epicfight.world.damagesource.StunType stunType) {
        hurtLevel = stunType == yesman.epicfight.world.damagesource.StunType.NONE ? 0
                : stunType == yesman.epicfight.world.damagesource.StunType.SHORT ? 1 : 2;
    }

    /** One tick, before the entity's own: the animator advances its clip; a stagger wears off. */
    public void tick() {
        animator.tick(this);
        hurtLevel = 0;
    }

}
