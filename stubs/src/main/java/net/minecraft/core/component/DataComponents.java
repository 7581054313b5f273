package net.minecraft.core.component;

// Stand-in for Minecraft's DataComponents: the vanilla item-stack components the mod reads.
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<CustomData> CUSTOM_DATA = DataComponentType.named("minecraft:custom_data");
}
