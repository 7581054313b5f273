package com.er.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * A greatsword with its own authored stats (the legendaries): trait damage and attack speed sit on
 * the tier as sword attributes, attack damage = trait damage + the tier's bonus. Stat rewrites such
 * as the tachi one leave these alone.
 */
public class GreatswordItem extends SwordItem {
    public GreatswordItem(Tier tier, int traitDamage, float attackSpeed, Properties properties) {
        super(tier, properties.attributes(SwordItem.createAttributes(tier, traitDamage, attackSpeed)));
    }
}
