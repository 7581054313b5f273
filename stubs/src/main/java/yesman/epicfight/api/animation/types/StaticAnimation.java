package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's StaticAnimation: a registered clip on an armature with its properties.
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class StaticAnimation extends DynamicAnimation {
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    protected final AssetAccessor<? extends Armature> armature;
    private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    private final List<TimePair> timePairs = new ArrayList<>();
    private final List<AnimationEvent.InTimeEvent> events = new ArrayList<>();

    /** The clip's pose at a time; no clip files are read here, so every joint stays at the model origin. */
    public yesman.epicfight.api.animation.Pose getRawPose(float time) {
        return new yesman.epicfight.api.animation.Pose();
    }

    public StaticAnimation(float convertTime, boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                           AssetAccessor<? extends Armature> armature) {
        super(convertTime, repeat);
        this.accessor = accessor;
        this.armature = armature;
    }

    public ResourceLocation getRegistryName() { return accessor.registryName(); }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAccessor() { return accessor; }

    public <V> StaticAnimation addProperty(AnimationProperty.StaticAnimationProperty<V> property, V value) {
        properties.put(property, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> property) {
        return Optional.ofNullable((V) properties.get(property));
    }

    /** Opens a time range [start, end) whose states the next call sets. */
    public TimePair newTimePair(float start, float end) {
        TimePair pair = new TimePair(start, end);
        timePairs.add(pair);
        return pair;
    }

    /** The states in force at the given elapsed time (later ranges win). */
    public EntityState getState(float time) {
        Map<EntityState.StateFactor<?>, Object> states = new HashMap<>();
        for (TimePair pair : timePairs) if (time >= pair.start && time < pair.end) states.putAll(pair.states);
        return new EntityState(states);
    }

    public StaticAnimation addEvents(AnimationEvent.InTimeEvent... added) {
        events.addAll(List.of(added));
        return this;
    }

    /**
     * The clip's first tick. An action (an attack or a dodge) that is not itself a combo step sends a
     * player's basic attack back to its first hit, unless it sets RESET_PLAYER_COMBO_COUNTER to false.
     */
    public void begin(yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch) {
        if (!(this instanceof AttackAnimation || this instanceof DodgeAnimation) || this instanceof ComboAttackAnimation
                || !getProperty(AnimationProperty.ActionAnimationProperty.RESET_PLAYER_COMBO_COUNTER).orElse(true)) return;
        if (patch instanceof yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch<?> player
                && player.getSkill(yesman.epicfight.skill.SkillSlots.COMBO_ATTACKS) != null) {
            yesman.epicfight.skill.common.ComboAttacks.setComboCounter(player.getSkill(yesman.epicfight.skill.SkillSlots.COMBO_ATTACKS), 0);
        }
    }

    /** Runs each tick while the clip plays: fires the in-time events the clock crossed. */
    public void tick(yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch) {
        var player = patch.getAnimator().getPlayerFor(getAccessor());
        if (player != null && player.getRealAnimation() != null && player.getRealAnimation().get() == this) {
            fireEvents(patch, player.getPrevElapsedTime(), player.getElapsedTime());
        }
    }

    /** Fires the in-time events the clock crossed between the two times. */
    public void fireEvents(yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<?> patch, float prev, float now) {
        for (AnimationEvent.InTimeEvent e : events) if (prev < e.time() && now >= e.time()) e.event().fire(patch, accessor);
    }

    public static class TimePair {
        final float start, end;
        final Map<EntityState.StateFactor<?>, Object> states = new HashMap<>();

        TimePair(float start, float end) {
            this.start = start;
            this.end = end;
        }

        public <T> TimePair addStateRemoveOld(EntityState.StateFactor<T> factor, T value) {
            states.put(factor, value);
            return this;
        }
    }
}
