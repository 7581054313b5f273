package com.er.item;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

/** A shield repaired with its material; the ingredient is built on first use. */
public class ERShieldItem extends ShieldItem {
    private final Supplier<Ingredient> repair;

    public ERShieldItem(Properties properties, Supplier<Ingredient> repair) {
        super(properties);
        this.repair = repair;
    }

    public boolean isValidRepairItem(ItemStack shield, ItemStack material) {
        return repair.get().test(material);
    }
}
