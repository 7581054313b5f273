package com.er.combat;

/** Variants of the weapon arts. */
public final class ArtVariants {
    /**
     * Only a holder for the ArtSchool enum; never instantiated.
     */
    private ArtVariants() {}

    /** The arts schools an elemental slash can belong to; each has a wake key (ElementalSlash.wakeKey). */
    public enum ArtSchool { FIRE, FROST, VOID, HOLY, DEEP, DEATH, GALE, STORM, MOON }
}
