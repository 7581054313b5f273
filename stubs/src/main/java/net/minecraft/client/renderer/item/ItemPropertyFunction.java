package net.minecraft.client.renderer.item;

// Stand-in for Minecraft's ItemPropertyFunction: a model predicate value of a stack.
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction {
    float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
