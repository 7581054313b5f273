package net.minecraft.world.effect;

// Stand-in for Minecraft's MobEffects: the vanilla effects the mod applies.
import net.minecraft.core.Holder;

public final class MobEffects {
    private MobEffects() {}

    /** Poison: 1 magic damage every 25 ticks (halved per level), never below 1 health. */
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0x87A363) {
        @Override
        public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
            int interval = 25 >> amplifier;
            return interval <= 0 || remaining % interval == 0;
        }

        @Override
        public boolean applyEffectTick(net.minecraft.world.entity.LivingEntity entity, int amplifier) {
            if (entity.getHealth() > 1.0F) entity.hurt(entity.damageSources().magic(), 1.0F);
            return true;
        }
    });
    /**
     * No attack-damage bonus here, unlike Minecraft's strength effect.
     */
    public static final Holder<MobEffect> DAMAGE_BOOST = vanilla(MobEffectCategory.BENEFICIAL, 0xFFC700);

    private static Holder<MobEffect> vanilla(MobEffectCategory category, int color) {
        return Holder.direct(new MobEffect(category, color));
    }
}
