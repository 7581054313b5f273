package net.minecraft.client.renderer.entity;

// Stand-in for Minecraft's EntityRendererProvider: makes the renderer of one entity type.
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
    }
}
