/*
 * The type is a plain string, not Minecraft's registered damage type.
 */
package net.minecraft.world.damagesource;

// Stand-in for Minecraft's DamageSource: the kind of damage and who caused it.
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(String type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String type) {
        this(type, null, null);
    }

    public String type() { return type; }

    public Entity getEntity() { return causingEntity; }

    public Entity getDirectEntity() { return directEntity; }

    @Override
    public String toString() { return "DamageSource(" + type + ")"; }
}
