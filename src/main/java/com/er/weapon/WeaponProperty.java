package com.er.weapon;

import com.er.registry.ERItems;
import com.er.status.StatusType;

import java.util.Locale;

/**
 * A weapon's affinity, fixed on its skin. The lower-case name is the id, the skin suffix (except
 * SIMPLE, written "raw" in item ids) and, for elemental properties, the natural wake key.
 * Elemental properties carry a tint and, most of them, a status built up per hit.
 */
public enum WeaponProperty {
    /**
     * The arguments are: elemental flag, RGB tint, status built per hit (or null), and amount per
     * hit (0 when there is none).
     */
    SHARP(false, 0xD8D8D8, null, 0f),
    SIMPLE(false, 0xB0A890, null, 0f),
    REFINED(false, 0xE8E0C8, null, 0f),
    // Buildup amounts match the coating of the same status (WeaponCoatings.Kind).
    FROSTY(true, 0x8CCDFF, StatusType.FROSTBITE, 4.0f),
    BLOODY(true, 0xDF4C52, StatusType.BLEEDING, 2.0f),
    POISONOUS(true, 0x96DC5A, StatusType.POISON, 4.0f),
    DARK(true, 0x46C8B4, StatusType.DARK, 2.0f),
    /**
     * Elemental properties without a status still get the coating aura and tint, but build nothing
     * on hit.
     */
    HOLY(true, 0xFFDA6E, null, 0f),
    MAGIC(true, 0xA98AE8, null, 0f),
    FIERY(true, 0xFCAD3F, StatusType.FIRE, 2.0f),
    OCCULT(true, 0x96E6DC, null, 0f),
    GLINTSTONE(true, 0x78E6E8, null, 0f),
    LIGHTNING(true, 0x9DB9FA, StatusType.LIGHTNING, 4.0f),
    FRENZY(true, 0xF0C040, StatusType.MADNESS, 4.0f),
    VELVET(true, 0xB07AD8, StatusType.SLEEP, 4.0f);

    private final boolean elemental;
    private final int color;
    private final StatusType buildupType;
    private final float buildupAmount;

    WeaponProperty(boolean elemental, int color, StatusType buildupType, float buildupAmount) {
        this.elemental = elemental;
        this.color = color;
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
    }

    /** Lower-case name: "fiery", "frosty", ... (the wake key of elemental properties). */
    public String id() { return name().toLowerCase(Locale.ROOT); }

    /**
     * Only elemental properties draw an ambient aura in PropertyAura.
     */
    public boolean elemental() { return elemental; }

    /** RGB tint. */
    public int color() { return color; }

    /** Status built up per hit, or null for properties without one. */
    public StatusType buildupType() { return buildupType; }

    public float buildupAmount() { return buildupAmount; }

    /** A property can be forged while some weapon has a skin for it. */
    public boolean availableForForging() { return ERItems.SKINNED.values().stream().anyMatch(skins -> skins.containsKey(this)); }
}
