package com.er.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/** The katana-class weapons (the uchigatana and the straight swords), on the katana tier. */
public class KatanaItem extends SwordItem {
    public KatanaItem(Tier tier, int traitDamage, float attackSpeed, Properties properties) {
        // Unlike GreatswordItem, the stats go into the properties' attribute component, so
        // rewrites of that component reach them.
        super(tier, properties.attributes(SwordItem.createAttributes(tier, traitDamage, attackSpeed)));
    }
}
