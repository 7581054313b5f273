package net.minecraft.client.color.item;

// Stand-in for Minecraft's ItemColor: the tint of one tint layer of a stack.
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
