package com.er.mixin;

import com.er.combat.PlayerBodyCollision;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Adds other players' bodies to the shapes one movement step of an entity is swept against
 * ({@link PlayerBodyCollision#movementShapes}), so the local player stops at another avatar
 * instead of walking into it.
 */
@Mixin(Entity.class)
public abstract class EntityCollisionMixin {
    /**
     * With require = 1, loading fails if collide stops calling getEntityCollisions, instead of
     * players silently walking through each other again.
     */
    @Redirect(method = "collide", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;getEntityCollisions(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;)Ljava/util/List;"),
            require = 1)
    private List<VoxelShape> er$withBodies(Level level, Entity entity, AABB sweptBox) {
        // Vanilla's own entity shapes are still computed and handed on, so player bodies are added
        // to them rather than replacing them.
        return PlayerBodyCollision.movementShapes(entity, sweptBox, level.getEntityCollisions(entity, sweptBox));
    }
}
