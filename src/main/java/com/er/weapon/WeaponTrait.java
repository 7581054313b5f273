package com.er.weapon;

import com.er.status.StatusType;

/**
 * A base weapon's build: cutting blades build up bleeding on full-share hits; heavy and light
 * weapons build up nothing.
 */
public enum WeaponTrait {
    /**
     * Only CUTTING builds anything. HEAVY and LIGHT carry a null type and 0, so callers must check
     * for null before building.
     */
    CUTTING(StatusType.BLEEDING, 1.0f),
    HEAVY(null, 0f),
    LIGHT(null, 0f);

    private final StatusType buildupType;
    private final float buildupAmount;

    WeaponTrait(StatusType buildupType, float buildupAmount) {
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
    }

    /** Status built up per full-share hit, or null. */
    public StatusType buildupType() { return buildupType; }

    public float buildupAmount() { return buildupAmount; }
}
