package net.minecraft.world.level.storage.loot;

// Stand-in for Minecraft's LootPool: a named pool of entries, its rolls and its conditions.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final String name;
    private final ConstantValue rolls;
    private final List<LootItemRandomChanceCondition> conditions;
    private final List<LootItem> entries;

    private LootPool(Builder builder) {
        this.name = builder.name;
        this.rolls = builder.rolls;
        this.conditions = List.copyOf(builder.conditions);
        this.entries = List.copyOf(builder.entries);
    }

    public static Builder lootPool() { return new Builder(); }

    public String getName() { return name; }

    public ConstantValue getRolls() { return rolls; }

    public List<LootItemRandomChanceCondition> conditions() { return conditions; }

    public List<LootItem> entries() { return entries; }

    public static class Builder {
        private String name;
        private ConstantValue rolls = ConstantValue.exactly(1.0F);
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }

        public Builder setRolls(ConstantValue rolls) { this.rolls = rolls; return this; }

        public Builder when(LootItemRandomChanceCondition condition) { conditions.add(condition); return this; }

        public Builder add(LootItem entry) { entries.add(entry); return this; }

        public LootPool build() {
            if (name == null) throw new IllegalStateException("A loot pool needs a name");
            return new LootPool(this);
        }
    }
}
