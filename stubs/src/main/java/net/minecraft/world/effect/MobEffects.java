package net.minecraft.world.effect;

// Stand-in for Minecraft's MobEffects: the vanilla effects the mod applies.
import net.minecraft.core.Holder;

public final class MobEffects {
    private MobEffects() {}

    public static final Holder<MobEffect> POISON = vanilla(MobEffectCategory.HARMFUL, 0x87A363);
    public static final Holder<MobEffect> DAMAGE_BOOST = vanilla(MobEffectCategory.BENEFICIAL, 0xFFC700);

    private static Holder<MobEffect> vanilla(MobEffectCategory category, int color) {
        return Holder.direct(new MobEffect(category, color));
    }
}
