package net.minecraft.network.syncher;

// Stand-in for Minecraft's EntityDataSerializers: the value types (the host's are wire codecs).
public final class EntityDataSerializers {
    public static final Class<Byte> BYTE = Byte.class;
    public static final Class<Integer> INT = Integer.class;
    public static final Class<Float> FLOAT = Float.class;
    public static final Class<String> STRING = String.class;

    private EntityDataSerializers() {}
}
