package net.minecraft.core;

// Stand-in for Minecraft's Holder: a reference to a registry value.
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
