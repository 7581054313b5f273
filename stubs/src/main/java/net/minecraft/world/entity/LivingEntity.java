package net.minecraft.world.entity;

// Stand-in for Minecraft's LivingEntity: an entity with health that can be hurt.
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, health); }

    public boolean isAlive() { return health > 0.0F; }

    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || !isAlive() || amount <= 0.0F) return false;
        setHealth(health - amount);
        return true;
    }
}
