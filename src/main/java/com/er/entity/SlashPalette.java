package com.er.entity;

import java.util.Locale;

/** The colour scheme of a slash projectile, one per element. */
public enum SlashPalette {
    FROST, MOONLIGHT, FIRE, MAGIC, GLINT, BOLT, HOLY, DARK, OCCULT, BLOOD, POISON, WIND;

    /**
     * The palette for an arts school name ("fire", "frost", "glintstone", "lightning", "blood",
     * "poison", "moonlight", ...) or a wake key ("fiery", "frosty", "bloody", ...). Anything else,
     * null included, is wind, the arts mod's own fallback school.
     */
    public static SlashPalette byElement(String element) {
        if (element == null) return WIND;
        return switch (element.toLowerCase(Locale.ROOT)) {
            case "frost", "frosty", "ice" -> FROST;
            case "moon", "moonlight" -> MOONLIGHT;
            case "fire", "fiery" -> FIRE;
            case "magic" -> MAGIC;
            case "glintstone", "glint" -> GLINT;
            case "lightning", "bolt", "storm" -> BOLT;
            case "holy" -> HOLY;
            case "dark" -> DARK;
            case "occult" -> OCCULT;
            case "blood", "bloody" -> BLOOD;
            case "poison", "poisonous" -> POISON;
            default -> WIND;
        };
    }
}
