package com.er.weapon;

/** An item whose weapon property is fixed by its type (the property skins). */
public interface PropertyWeapon {
    /**
     * WeaponProperties.get returns this value as it is for the item's type.
     */
    WeaponProperty fixedProperty();
}
