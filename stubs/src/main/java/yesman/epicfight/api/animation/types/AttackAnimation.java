package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's AttackAnimation: a clip made of attack phases with their timings, striking what its
// colliders meet.
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

public class AttackAnimation extends StaticAnimation {
    public final Phase[] phases;

    public AttackAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor,
                           AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, false, accessor, armature);
        this.phases = phases;
    }

    /** The entities each attacker has struck in its current phase. */
    private static final Map<LivingEntityPatch<?>, Struck> STRUCK = new WeakHashMap<>();

    private record Struck(Phase phase, Set<Entity> entities) {}

    /** A new play of the clip strikes anew: the attacker's struck set of its last play goes. */
    @Override
    public void begin(LivingEntityPatch<?> patch) {
        super.begin(patch);
        STRUCK.remove(patch);
    }

    /** Runs each tick while the clip plays: fires its events, then, on the server, its attack. */
    @Override
    public void tick(LivingEntityPatch<?> patch) {
        super.tick(patch);
        if (!patch.isLogicalClient()) attackTick(patch);
    }

    /**
     * Sweeps the phase's collider (the held weapon's where the phase names none) along the phase's joint
     * over the part of its contact window (preDelay to contact) this tick crossed, and strikes each living
     * entity caught, once per phase.
     */
    private void attackTick(LivingEntityPatch<?> patch) {
        var player = patch.getAnimator().getPlayerFor(getAccessor());
        if (player == null || player.getRealAnimation() == null || player.getRealAnimation().get() != this) return;
        float prev = player.getPrevElapsedTime(), now = player.getElapsedTime();
        if (prev == 0.0F) patch.setLastAttackSuccess(false);
        Phase phase = getPhaseByTime(now);
        if (phase == null || now < phase.preDelay || prev > phase.contact) return;
        InteractionHand hand = phase.hand == null ? InteractionHand.MAIN_HAND : phase.hand;
        Collider collider = phase.collider != null ? phase.collider : patch.getHoldingItemCapability(hand).getWeaponCollider();
        if (collider == null) return;
        Struck struck = STRUCK.get(patch);
        if (struck == null || struck.phase() != phase) STRUCK.put(patch, struck = new Struck(phase, new HashSet<>()));
        LivingEntity attacker = patch.getOriginal();
        for (Entity e : collider.updateAndSelectCollideEntity(patch, this, Math.max(prev, phase.preDelay), Math.min(now, phase.contact),
                phase.joint, getPlaySpeed(patch, this))) {
            if (!(e instanceof LivingEntity target) || !target.isAlive() || !struck.entities().add(e)) continue;
            float base = (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE);
            float damage = phase.getProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER).map(m -> m.apply(base)).orElse(base);
            EpicFightDamageSource source = new EpicFightDamageSource(attacker instanceof Player ? "player" : "mob", attacker, attacker, getAccessor());
            source.setStunType(phase.getProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE).orElse(StunType.SHORT));
            if (target.hurt(source, damage)) patch.setLastAttackSuccess(true);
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

    /**
     * The play speed: the attacker's attack speed over the clip's BASIS_ATTACK_SPEED (1 unless set), its difference
     * from 1 scaled by the clip's ATTACK_SPEED_FACTOR (1 unless set).
     */
    public float getPlaySpeed(LivingEntityPatch<?> patch, DynamicAnimation animation) {
        float factor = getProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR).orElse(1.0F);
        float basis = getProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED).orElse(1.0F);
        return 1.0F + ((float) patch.getOriginal().getAttributeValue(Attributes.ATTACK_SPEED) / basis - 1.0F) * factor;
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
