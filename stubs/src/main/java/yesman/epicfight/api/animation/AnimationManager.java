package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's AnimationManager: the registry of animations, filled through builders.
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public final class AnimationManager {
    private static final Map<ResourceLocation, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();

    private AnimationManager() {}

    /** The accessor registered under an id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends StaticAnimation> AnimationAccessor<T> byKey(String id) {
        ResourceLocation key = ResourceLocation.tryParse(id);
        return key == null ? null : (AnimationAccessor<T>) ANIMATIONS.get(key);
    }

    public interface AnimationAccessor<A extends DynamicAnimation> extends AssetAccessor<A> {
    }

    private static final class Accessor<A extends DynamicAnimation> implements AnimationAccessor<A> {
        private final ResourceLocation id;
        private A animation;

        private Accessor(ResourceLocation id) {
            this.id = id;
        }

        @Override
        public A get() { return animation; }

        @Override
        public ResourceLocation registryName() { return id; }

        @Override
        public String toString() { return id.toString(); }
    }

    /** Registers the animations of one namespace, each under namespace:path. */
    public static class AnimationBuilder {
        private final String namespace;

        public AnimationBuilder(String namespace) {
            this.namespace = namespace;
        }

        public <T extends StaticAnimation> AnimationAccessor<T> nextAccessor(String path, Function<AnimationAccessor<T>, T> factory) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
            if (ANIMATIONS.containsKey(id)) throw new IllegalStateException("Duplicate animation " + id);
            Accessor<T> accessor = new Accessor<>(id);
            accessor.animation = factory.apply(accessor);
            ANIMATIONS.put(id, accessor);
            return accessor;
        }
    }

    /** Mod-bus event of the animation registry pass: each namespace hands in its builder task. */
    public static class AnimationRegistryEvent extends Event implements IModBusEvent {
        private final Map<String, Consumer<AnimationBuilder>> builders = new LinkedHashMap<>();

        public void newBuilder(String namespace, Consumer<AnimationBuilder> task) {
            builders.merge(namespace, task, Consumer::andThen);
        }

        /** Runs every task, as Epic Fight does after posting the event. */
        public void build() {
            builders.forEach((namespace, task) -> task.accept(new AnimationBuilder(namespace)));
        }
    }
}
