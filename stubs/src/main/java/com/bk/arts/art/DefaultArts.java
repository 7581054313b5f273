package com.bk.arts.art;

// Stand-in for BK's Weapon Arts DefaultArts: the table of which art an item (or an item family) uses.
import java.util.LinkedHashMap;
import java.util.Map;

public final class DefaultArts {
    private static final Map<String, String> ONE = new LinkedHashMap<>();
    private static final Map<String, String> FAMILY = new LinkedHashMap<>();

    private DefaultArts() {}

    public static void registerOne(String itemId, String artId) { ONE.put(itemId, artId); }

    /** A family covers the item and its variants ({@code id_suffix}). */
    public static void registerFamily(String itemId, String artId) { FAMILY.put(itemId, artId); }

    /** The art an item uses: its own entry, else its family's; null when none. */
    public static String artFor(String itemId) {
        String art = ONE.get(itemId);
        if (art != null) return art;
        for (Map.Entry<String, String> e : FAMILY.entrySet()) {
            if (itemId.equals(e.getKey()) || itemId.startsWith(e.getKey() + "_")) return e.getValue();
        }
        return null;
    }
}
