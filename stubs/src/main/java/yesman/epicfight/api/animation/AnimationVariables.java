package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's AnimationVariables: values an animator keeps per clip (e.g. charge ticks).
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationVariables {
    private final Map<Object, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(IndependentVariableKey<T> key, AssetAccessor<?> animation) {
        return Optional.ofNullable((T) values.get(java.util.List.of(key, animation)));
    }

    public <T> void put(IndependentVariableKey<T> key, AssetAccessor<?> animation, T value) {
        values.put(java.util.List.of(key, animation), value);
    }

    public static class IndependentVariableKey<T> {
        private final String name;

        public IndependentVariableKey(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
