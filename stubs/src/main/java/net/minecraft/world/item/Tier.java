package net.minecraft.world.item;

// Stand-in for Minecraft's Tier: a tool material.
import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();

    Ingredient getRepairIngredient();
}
