package com.er.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * A greatsword with its own authored stats (the legendaries): trait damage and attack speed sit on
 * the tier as sword attributes, attack damage = trait damage + the tier's bonus. Stat rewrites such
 * as the tachi one leave these alone. The stats stay out of the ATTRIBUTE_MODIFIERS component, since
 * a stack consults {@link #getDefaultAttributeModifiers} only while that component is empty.
 */
public class GreatswordItem extends SwordItem {
    private final ItemAttributeModifiers attributes;

    public GreatswordItem(Tier tier, int traitDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        // Built once per item, so every stack of this item shares the same modifiers.
        this.attributes = SwordItem.createAttributes(tier, traitDamage, attackSpeed);
    }

    /**
     * This answer counts only while a stack's ATTRIBUTE_MODIFIERS component is empty, which is why
     * the constructor puts no attributes into the properties.
     */
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) { return attributes; }
}
