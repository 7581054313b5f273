/*
 * Defines a fixed table of signature powers, each holding an id, a colour value, a flat
 * weapon-damage add, poise and stamina adds, an optional status buildup and an optional projectile
 * palette. The four numeric getters pass the constant to ERConfig, so configured values can
 * replace the constructor values, while the default* accessors always return the constructor
 * values. Switches on the constant supply a wake key, a rally strength and two boolean groupings
 * that have no stored field.
 */
package com.er.weapon;

import com.er.config.ERConfig;
import com.er.entity.SlashPalette;
import com.er.status.StatusType;

/**
 * Per-weapon signature behaviours for the legendary greatswords. Each constant exposes the
 * same shape the elemental {@link WeaponProperty} does (status buildup, flat weapon damage, an emit
 * projectile), plus a poise / stamina add and a wake key.
 */
public enum UniquePower {
    /**
     * Seven-argument constants are, in order: id, colour, flat damage, poise bonus, buildup
     * status, buildup amount and projectile palette, with stamina fixed at 0; DARK_MOON, for
     * example, builds 2.0 frostbite per hit and casts the FROST palette.
     */
    SOLITUDE("solitude", 0xBFC7D6,
            3.0f, 0f, null, 0f, null),
    CRUCIBLE("crucible", 0xD8B070,
            0f, 20f, null, 0f, null),
    DARK_MOON("dark_moon", 0xA8D6FF,
            0f, 0f, StatusType.FROSTBITE, 2.0f, SlashPalette.FROST),
    GOLDEN_ORDER("golden_order", 0xFFD66E,
            1.0f, 0f, null, 0f, SlashPalette.HOLY),
    BLASPHEMOUS("blasphemous", 0xD9963C,
            0f, 0f, StatusType.FIRE, 2.0f, null),
    COLOSSUS("colossus", 0xE2E8EC,
            1.0f, 0f, null, 0f, null),
    /**
     * Eight arguments select the second constructor, so MOONKNIGHT's only stat is a stamina bonus
     * of 4, with no damage, poise, buildup or projectile.
     */
    MOONKNIGHT("moonknight", 0xC5DCF5,
            0f, 0f, 4f, null, 0f, null),
    GREATSHOVEL("greatshovel", 0xBEBEBE,
            3.0f, 0f, null, 0f, null),
    MALIKETH("maliketh", 0xD8B070,
            0f, 0f, StatusType.DEATH, 6.0f, null),
    METEORIC("meteoric", 0xD8B070,
            0f, 0f, StatusType.LIGHTNING, 6.0f, null),
    RADAHN("radahn", 0xD8B070,
            1.0f, 0f, null, 0f, SlashPalette.HOLY),
    MAGMA_WYRM("magma_wyrm", 0xD8B070,
            0f, 0f, StatusType.FIRE, 6.0f, null),
    ROYAL("royal", 0xD8B070,
            0f, 0f, StatusType.FROSTBITE, 6.0f, null),
    MORGOTT("morgott", 0xD8B070,
            0f, 0f, StatusType.FIRE, 2.0f, null),
    IMPALER("impaler", 0xD8B070,
            0f, 0f, StatusType.FIRE, 2.0f, null),
    WOLF("wolf", 0xD8B070,
            0f, 0f, StatusType.FROSTBITE, 6.0f, null),
    DRAKE_LORD("drake_lord", 0xD8B070,
            0f, 0f, StatusType.LIGHTNING, 6.0f, null),
    DEATH_POKER("death_poker", 0xD8B070,
            0f, 0f, StatusType.FROSTBITE, 6.0f, null),
    WAVE_OF_GOLD("wave_of_gold", 0xD8B070,
            1.0f, 0f, null, 0f, SlashPalette.HOLY),
    BLACK_KNIFE("black_knife", 0xD8B070,
            0f, 0f, StatusType.DEATH, 6.0f, null),
    DYNASTY("dynasty", 0xD8B070,
            0f, 0f, StatusType.BLEEDING, 6.0f, null),
    /**
     * Every stat here is zero or null; MALENIA's only effect in this enum is its 0.15 rally
     * strength.
     */
    MALENIA("malenia", 0xD8B070,
            0f, 0f, null, 0f, null);

    /**
     * These hold the constructor values; for damage, poise, stamina and buildup amount they are
     * read only through the default* accessors, not the public getters.
     */
    private final String id;
    private final int color;
    private final float flatWeaponDamage;
    private final float poiseBonus;
    private final float staminaBonus;
    private final StatusType buildupType;
    private final float buildupAmount;
    private final SlashPalette projectile;

    /**
     * Delegates with a stamina bonus of 0f, so only constants written with eight arguments carry
     * stamina.
     */
    UniquePower(String id, int color,
            float flatWeaponDamage,
            float poiseBonus, StatusType buildupType, float buildupAmount, SlashPalette projectile) {
        this(id, color, flatWeaponDamage, poiseBonus, 0f, buildupType, buildupAmount, projectile);
    }

    UniquePower(String id, int color,
            float flatWeaponDamage, float poiseBonus, float staminaBonus,
            StatusType buildupType, float buildupAmount, SlashPalette projectile) {
        this.id = id;
        this.color = color;
        this.flatWeaponDamage = flatWeaponDamage;
        this.poiseBonus = poiseBonus;
        this.staminaBonus = staminaBonus;
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
        this.projectile = projectile;
    }

    public String id() { return id; }
    public int color() { return color; }
    /**
     * Only these four stats go through ERConfig; buildupType and projectile always return the
     * stored value and cannot be overridden there.
     */
    public float flatWeaponDamage() { return ERConfig.powerFlatDamage(this); }
    public float poiseBonus() { return ERConfig.powerPoiseBonus(this); }
    public float staminaBonus() { return ERConfig.powerStaminaBonus(this); }
    public StatusType buildupType() { return buildupType; }
    public float buildupAmount() { return ERConfig.powerBuildupAmount(this); }
    public SlashPalette projectile() { return projectile; }

    /** Lowercase wake key for this power, or {@code null} if it has none. */
    public String wakeKey() {
        // SOLITUDE, CRUCIBLE, COLOSSUS, GREATSHOVEL and MALENIA fall to null;
        // WeaponCoatings.naturalWake returns this key for legendary greatswords, so null means
        // that weapon never re-applies a coating automatically.
        return switch (this) {
            case METEORIC, DRAKE_LORD -> "lightning";
            case DARK_MOON, ROYAL, WOLF, DEATH_POKER -> "frosty";
            case MOONKNIGHT -> "glintstone";
            case GOLDEN_ORDER, RADAHN, WAVE_OF_GOLD -> "holy";
            case MALIKETH, BLACK_KNIFE -> "death";
            case DYNASTY -> "bloody";
            case BLASPHEMOUS, MAGMA_WYRM, MORGOTT, IMPALER -> "fiery";
            default -> null;
        };
    }

    /**
     * CRUCIBLE, BLASPHEMOUS, MORGOTT and IMPALER give 0.10, MALENIA 0.15, and all others 0.0.
     */
    public double rallyStrength() {
        return switch (this) {
            case CRUCIBLE, BLASPHEMOUS, MORGOTT, IMPALER -> 0.10;
            case MALENIA -> 0.15;
            default -> 0.0;
        };
    }

    /**
     * True for exactly five constants: MOONKNIGHT, IMPALER, WOLF, DRAKE_LORD and DEATH_POKER.
     */
    public boolean claymoreHeavies() {
        return this == MOONKNIGHT || this == IMPALER || this == WOLF
                || this == DRAKE_LORD || this == DEATH_POKER;
    }

    /** Powers that count as colossal weapons. */
    public boolean colossal() {
        return this == MALIKETH || this == METEORIC || this == ROYAL;
    }

    // raw defaults (bypass the config override, which reads through powerFlatDamage/...)
    public float defaultFlatWeaponDamage() { return flatWeaponDamage; }
    public float defaultPoiseBonus() { return poiseBonus; }
    public float defaultStaminaBonus() { return staminaBonus; }
    public float defaultBuildupAmount() { return buildupAmount; }
}
