package net.minecraft.world.effect;

// Stand-in for Minecraft's MobEffectInstance: an effect on an entity with its duration and level.
import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    /** One tick: applies the effect when it asks to, then counts down. False once it has run out. */
    public boolean tick(LivingEntity entity) {
        // A duration of -1 ends at once here; Minecraft treats it as infinite.
        if (duration > 0) {
            MobEffect e = effect.value();
            if (e.shouldApplyEffectTickThisTick(duration, amplifier) && !e.applyEffectTick(entity, amplifier)) {
                return false;
            }
            duration--;
        }
        return duration > 0;
    }
}
