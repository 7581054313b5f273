package net.minecraft.world.item;

// Stand-in for Minecraft's Tiers: the vanilla tool material of the vanilla blade in Items.
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON(250, 2.0F);

    private final int uses;
    private final float attackDamageBonus;

    Tiers(int uses, float attackDamageBonus) {
        this.uses = uses;
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return attackDamageBonus; }
    @Override public Ingredient getRepairIngredient() { return Ingredient.of(Items.IRON_INGOT); }
}
