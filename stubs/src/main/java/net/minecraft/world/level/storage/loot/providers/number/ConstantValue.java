package net.minecraft.world.level.storage.loot.providers.number;

// Stand-in for Minecraft's ConstantValue: a loot number that is always the same.
public record ConstantValue(float value) {
    public static ConstantValue exactly(float value) { return new ConstantValue(value); }
}
