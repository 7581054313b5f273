package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's AttackAnimation: a clip made of attack phases with their timings.
import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AttackAnimation extends StaticAnimation {
    public final Phase[] phases;

    public AttackAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor,
                           AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, false, accessor, armature);
        this.phases = phases;
    }

    /** Runs each tick while the clip plays. */
    public void tick(LivingEntityPatch<?> patch) {
    }

    /** The play speed for the entity; Epic Fight scales it by attack speed. */
    public float getPlaySpeed(LivingEntityPatch<?> patch, DynamicAnimation animation) {
        return 1.0F;
    }

    public static class Phase {
        public final float start;
        public final float antic;
        public final float preDelay;
        public final float contact;
        public final float recovery;
        public final float end;
        public final InteractionHand hand;
        public final Joint joint;

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end,
                     InteractionHand hand, Joint joint) {
            this.start = start;
            this.antic = antic;
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.hand = hand;
            this.joint = joint;
        }
    }
}
