package net.minecraft.world.level.storage.loot.predicates;

// Stand-in for Minecraft's LootItemRandomChanceCondition: passes with a fixed probability.
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record LootItemRandomChanceCondition(ConstantValue chance) {
    /**
     * Returns the condition itself, where Minecraft returns a builder.
     */
    public static LootItemRandomChanceCondition randomChance(float probability) {
        return new LootItemRandomChanceCondition(ConstantValue.exactly(probability));
    }
}
