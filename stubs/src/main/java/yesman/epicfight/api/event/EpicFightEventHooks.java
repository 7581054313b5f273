package yesman.epicfight.api.event;

// Stand-in for Epic Fight's EpicFightEventHooks: Epic Fight's own event hooks, keyed by a string id.
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;

public final class EpicFightEventHooks {
    private EpicFightEventHooks() {}

    public static final class Hook<E> {
        private final Map<String, Consumer<E>> subscribers = new LinkedHashMap<>();

        public void registerEvent(Consumer<E> subscriber, String id) {
            if (subscribers.putIfAbsent(id, subscriber) != null) throw new IllegalStateException("Duplicate hook id " + id);
        }

        public E post(E event) {
            subscribers.values().forEach(s -> s.accept(event));
            return event;
        }
    }

    public static final class Animation {
        private Animation() {}

        public static final Hook<yesman.epicfight.api.event.types.animation.InitAnimatorEvent> INIT_ANIMATOR = new Hook<>();
    }

    public static final class Registry {
        private Registry() {}

        public static final Hook<WeaponCapabilityPresetRegistryEvent> WEAPON_CAPABILITY_PRESET = new Hook<>();
    }
}
