package net.minecraft.client;

// Stand-in for Minecraft's Camera: the entity it follows and where it is.
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.ZERO;

    public Entity getEntity() { return entity; }

    public Vec3 getPosition() { return position; }

    public void setup(Entity entity, Vec3 position) {
        this.entity = entity;
        this.position = position;
    }
}
