package net.minecraft.advancements;

// Stand-in for Minecraft's Advancement: the criteria that must all be met for it to be done.
import java.util.List;

public record Advancement(List<String> criteria) {
}
