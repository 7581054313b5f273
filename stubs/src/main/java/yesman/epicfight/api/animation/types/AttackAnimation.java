package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's AttackAnimation: a clip made of attack phases with their timings.
import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AttackAnimation extends StaticAnimation {
    public final Phase[] phases;

    public AttackAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor,
                           AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, false, accessor, armature);
        this.phases = phases;
    }

    /** Runs each tick while the clip plays: fires the in-time events the clock crossed. */
    public void tick(LivingEntityPatch<?> patch) {
        var player = patch.getAnimator().getPlayerFor(getAccessor());
        if (player != null && player.getRealAnimation() != null && player.getRealAnimation().get() == this) {
            fireEvents(patch, player.getPrevElapsedTime(), player.getElapsedTime());
        }
    }

    /** The phase running at the given time: the first whose end is not yet passed (else the last). */
    public Phase getPhaseByTime(float time) {
        for (Phase phase : phases) if (time <= phase.end) return phase;
        return phases.length == 0 ? null : phases[phases.length - 1];
    }

    /** Sets a property on every phase. */
    public <V> AttackAnimation addProperty(AnimationProperty.AttackPhaseProperty<V> property, V value) {
        for (Phase phase : phases) phase.properties.put(property, value);
        return this;
    }

    /** The clip's length: the end of its last phase. */
    @Override
    public float getTotalTime() {
        float end = 0.0F;
        for (Phase phase : phases) end = Math.max(end, phase.end);
        return end;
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
        public final Collider collider;
        private final java.util.Map<AnimationProperty<?>, Object> properties = new java.util.HashMap<>();

        @SuppressWarnings("unchecked")
        public <V> java.util.Optional<V> getProperty(AnimationProperty.AttackPhaseProperty<V> property) {
            return java.util.Optional.ofNullable((V) properties.get(property));
        }

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end,
                     InteractionHand hand, Joint joint, Collider collider) {
            this.start = start;
            this.antic = antic;
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.hand = hand;
            this.joint = joint;
            this.collider = collider;
        }

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end,
                     InteractionHand hand, Joint joint) {
            this(start, antic, preDelay, contact, recovery, end, hand, joint, null);
        }
    }
}
