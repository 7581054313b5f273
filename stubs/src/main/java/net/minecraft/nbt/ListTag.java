package net.minecraft.nbt;

// Stand-in for Minecraft's ListTag: an ordered list of tags.
import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public int size() { return list.size(); }

    public boolean add(Tag tag) { return list.add(tag); }

    public Tag get(int i) { return list.get(i); }

    /** The double at {@code i}, or 0 when the slot is missing or not a double, as the game reads it. */
    public double getDouble(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof DoubleTag d ? d.value() : 0.0D;
    }

    /** The element type, or 0 for an empty list. */
    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override
    public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag out = new ListTag();
        for (Tag t : list) out.add(t.copy());
        return out;
    }
}
