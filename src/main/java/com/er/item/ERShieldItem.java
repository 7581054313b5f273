package com.er.item;

import java.util.function.Supplier;

import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

/** A shield of the mod; {@code repair} names its repair material. */
public class ERShieldItem extends ShieldItem {
    public ERShieldItem(Properties properties, Supplier<Ingredient> repair) {
        // Only the properties reach the vanilla shield.
        super(properties);
    }
}
