package net.minecraft.core.component;

// Stand-in for Minecraft's DataComponentType: the key of one typed item-stack component.
public final class DataComponentType<T> {
    private final String name;

    private DataComponentType(String name) { this.name = name; }

    public static <T> DataComponentType<T> named(String name) { return new DataComponentType<>(name); }

    @Override
    public String toString() { return name; }
}
