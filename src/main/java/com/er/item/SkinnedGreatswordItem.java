package com.er.item;

import com.er.weapon.PropertyWeapon;
import com.er.weapon.WeaponProperty;

import net.minecraft.world.item.Tier;

/** A property skin of a greatsword-class base: its property is fixed by the item. */
public class SkinnedGreatswordItem extends PropertyGreatswordItem implements PropertyWeapon {
    private final WeaponProperty property;

    public SkinnedGreatswordItem(Tier tier, int traitDamage, float attackSpeed, Properties properties, WeaponProperty property) {
        super(tier, traitDamage, attackSpeed, properties);
        // The property is given per item, so every stack of this skin reports the same one.
        this.property = property;
    }

    /**
     * This never reads the stack; a skin cannot be re-forged to another property through this
     * value.
     */
    @Override
    public WeaponProperty fixedProperty() { return property; }
}
