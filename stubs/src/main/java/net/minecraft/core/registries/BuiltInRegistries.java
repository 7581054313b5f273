package net.minecraft.core.registries;

// Stand-in for Minecraft's BuiltInRegistries: the game's registries, looked up by their key.
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    private static final Map<ResourceLocation, Registry<?>> ALL = new java.util.LinkedHashMap<>();

    public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);

    public static final Registry<net.minecraft.world.item.Item> ITEM = create(Registries.ITEM);
    public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = create(Registries.RECIPE_SERIALIZER);

    static {
        // The game's bootstrap: the vanilla items are in the item registry before any mod looks one up.
        net.minecraft.world.item.Items.bootstrap();
    }

    public static final Registry<net.minecraft.world.level.block.Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.put(key.location(), registry);
        return registry;
    }

    /** Every registry, vanilla and modded, in creation order of their keys. */
    public static java.util.Collection<Registry<?>> all() { return java.util.List.copyOf(ALL.values()); }

    /** The registry for a key; registries the game does not list are made on first use (modded registries). */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // An unknown key adds and keeps a new empty registry here; the game's root registry
        // returns null instead.
        return (Registry<T>) ALL.computeIfAbsent(key.location(), k -> new Registry<>(key));
    }
}
