package net.neoforged.neoforge.registries;

// Stand-in for NeoForge's DeferredHolder: a registry entry that is bound once its registry event ran.
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T>, net.minecraft.core.Holder<R> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registry, id));
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry object not present: " + key.location());
        return value;
    }

    public T value() { return get(); }

    /**
     * This stub sets the value only in DeferredRegister's register pass, whereas NeoForge's holder
     * binds itself by looking its key up in the registry.
     */
    void bind(T value) { this.value = value; }

    public ResourceLocation getId() { return key.location(); }

    @Override
    public String toString() { return "DeferredHolder{" + key.location() + "}"; }
}
