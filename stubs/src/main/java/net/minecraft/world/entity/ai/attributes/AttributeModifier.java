package net.minecraft.world.entity.ai.attributes;

// Stand-in for Minecraft's AttributeModifier: an id'd change to an attribute value.
import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation { ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL }
}
