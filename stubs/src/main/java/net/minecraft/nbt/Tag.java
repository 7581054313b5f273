package net.minecraft.nbt;

// Stand-in for Minecraft's Tag: a node of named binary data, with the type ids the mod names.
public interface Tag {
    int TAG_DOUBLE = 6;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
