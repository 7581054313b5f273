package com.er.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * A greatsword-class weapon that takes properties: the bases with property skins (greatswords,
 * colossals, curved greatswords, axes, the hammer), and the skins themselves. Attack damage =
 * trait damage + the tier's bonus.
 */
public class PropertyGreatswordItem extends SwordItem {
    public PropertyGreatswordItem(Tier tier, int traitDamage, float attackSpeed, Properties properties) {
        // The stats go into the properties' attribute component, unlike GreatswordItem, which
        // answers them from getDefaultAttributeModifiers.
        super(tier, properties.attributes(SwordItem.createAttributes(tier, traitDamage, attackSpeed)));
    }
}
