package net.minecraft.client.renderer;

// Stand-in for Minecraft's RenderType: a named draw setup with its texture.
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and texture, not the game's render state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture);
    }
}
