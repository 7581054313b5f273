package net.minecraft.world.item.crafting;

// Stand-in for Minecraft's RecipeSerializer: reads one recipe type from its data file (the game uses a codec).
import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends Recipe<?>> {
    T fromJson(JsonObject json);
}
