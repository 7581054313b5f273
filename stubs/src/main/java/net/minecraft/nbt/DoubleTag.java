package net.minecraft.nbt;

// Stand-in for Minecraft's DoubleTag: one double value.
public record DoubleTag(double value) implements Tag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

    public double getAsDouble() { return value; }

    @Override
    public byte getId() { return TAG_DOUBLE; }

    @Override
    public Tag copy() { return this; }
}
