package net.neoforged.neoforge.common;

// Stand-in for NeoForge's SimpleTier: a Tier from plain values; the repair ingredient is built on first use.
import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public final class SimpleTier implements Tier {
    private final int uses;
    private final float attackDamageBonus;
    private final Supplier<Ingredient> repairIngredient;
    private Ingredient repair;

    /**
     * The tag, speed and enchantment value are dropped here, while NeoForge's SimpleTier stores
     * them and returns them from the matching Tier getters.
     */
    public SimpleTier(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float attackDamageBonus,
                      int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.attackDamageBonus = attackDamageBonus;
        this.repairIngredient = repairIngredient;
    }

    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return attackDamageBonus; }

    @Override
    public Ingredient getRepairIngredient() {
        if (repair == null) repair = repairIngredient.get();
        return repair;
    }
}
