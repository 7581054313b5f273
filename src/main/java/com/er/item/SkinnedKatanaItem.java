package com.er.item;

import com.er.weapon.PropertyWeapon;
import com.er.weapon.WeaponProperty;

import net.minecraft.world.item.Tier;

/** A property skin of a katana-class base; still a katana, so katana rules keep applying. */
public class SkinnedKatanaItem extends KatanaItem implements PropertyWeapon {
    private final WeaponProperty property;

    public SkinnedKatanaItem(Tier tier, int traitDamage, float attackSpeed, Properties properties, WeaponProperty property) {
        super(tier, traitDamage, attackSpeed, properties);
        // The property is given per item, so every stack of this skin reports the same one.
        this.property = property;
    }

    /**
     * This never reads the stack, and the katana stats from KatanaItem stay as they are.
     */
    @Override
    public WeaponProperty fixedProperty() { return property; }
}
