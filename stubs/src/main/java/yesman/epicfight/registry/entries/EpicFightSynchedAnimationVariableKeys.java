package yesman.epicfight.registry.entries;

// Stand-in for Epic Fight's EpicFightSynchedAnimationVariableKeys: the synched per-clip variable keys.
import java.util.function.Supplier;

import yesman.epicfight.api.animation.AnimationVariables;

public final class EpicFightSynchedAnimationVariableKeys {
    private EpicFightSynchedAnimationVariableKeys() {}

    private static final AnimationVariables.IndependentVariableKey<Integer> CHARGING_TICKS_KEY =
            new AnimationVariables.IndependentVariableKey<>("charging_ticks");

    public static final Supplier<AnimationVariables.IndependentVariableKey<Integer>> CHARGING_TICKS = () -> CHARGING_TICKS_KEY;
}
