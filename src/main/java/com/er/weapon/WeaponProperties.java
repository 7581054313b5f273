package com.er.weapon;

import net.minecraft.world.item.ItemStack;

/** Reads the weapon property of a stack. */
public final class WeaponProperties {
    private WeaponProperties() {}

    /** The skin's fixed property, or null for a plain weapon, any other item or an empty stack. */
    public static WeaponProperty get(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        // Only the item's type decides; nothing stored on the stack is read.
        return stack.getItem() instanceof PropertyWeapon weapon ? weapon.fixedProperty() : null;
    }
}
