package net.minecraft.nbt;

// Stand-in for Minecraft's CompoundTag: named values; a missing or mistyped key reads as 0/false/""/empty.
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /** Values are tags, or boxed primitives/strings for the put* shorthands. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) { values.put(key, tag); }

    public void putBoolean(String key, boolean v) { values.put(key, v); }

    public void putInt(String key, int v) { values.put(key, v); }

    public void putLong(String key, long v) { values.put(key, v); }

    public void putFloat(String key, float v) { values.put(key, v); }

    public void putDouble(String key, double v) { values.put(key, v); }

    public void putString(String key, String v) { values.put(key, v); }

    public boolean contains(String key) { return values.containsKey(key); }

    public void remove(String key) { values.remove(key); }

    /**
     * Values stored by the put* shorthands stay boxed primitives or strings here, so this gives
     * null for them, unlike the game, where each put stores a tag that get returns.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b ? b : number(key).intValue() != 0; }

    public int getInt(String key) { return number(key).intValue(); }

    public long getLong(String key) { return number(key).longValue(); }

    public float getFloat(String key) { return number(key).floatValue(); }

    public double getDouble(String key) { return number(key).doubleValue(); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under {@code key} if its elements have type {@code type} (an empty list matches any), else a new empty list. */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.size() == 0 || l.getElementType() == type) ? l : new ListTag();
    }

    @Override
    public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        values.forEach((k, v) -> out.values.put(k, v instanceof Tag t ? t.copy() : v));
        return out;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    /**
     * Prints Java map text here rather than the game's SNBT form.
     */
    @Override
    public String toString() { return values.toString(); }
}
