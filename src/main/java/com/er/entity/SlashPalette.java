package com.er.entity;

import java.util.Locale;

/** The colour scheme of a slash projectile, one per element. */
public enum SlashPalette {
    FROST, MOONLIGHT, FIRE, MAGIC, GLINT, BOLT, HOLY, DARK, OCCULT, BLOOD, POISON, WIND;

    /**
     * The palette for a wake key ("fiery", "frosty", "storm", "glintstone", ...). Anything else,
     * "default" and null included, is wind, the arts mod's own fallback school.
     */
    public static SlashPalette byElement(String element) {
        if (element == null) return WIND;
        // Locale.ROOT keeps the match the same on every system locale, so "FIERY" or "Storm" still
        // find their palettes.
        return switch (element.toLowerCase(Locale.ROOT)) {
            case "frosty" -> FROST;
            case "fiery" -> FIRE;
            case "magic" -> MAGIC;
            case "glintstone" -> GLINT;
            // Two wake keys share the bolt palette.
            case "lightning", "storm" -> BOLT;
            case "holy" -> HOLY;
            case "dark" -> DARK;
            case "occult" -> OCCULT;
            case "bloody" -> BLOOD;
            case "poisonous" -> POISON;
            default -> WIND;
        };
    }
}
