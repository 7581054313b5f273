package net.minecraft.advancements;

// Stand-in for Minecraft's AdvancementHolder: an advancement with its id.
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
