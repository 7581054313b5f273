package net.neoforged.neoforge.event.entity.living;

// Stand-in for NeoForge's LivingDamageEvent: Pre may change the damage about to be taken, Post reports it.
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    private final float originalDamage;
    protected float newDamage;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source, float damage) {
        super(entity);
        this.source = source;
        this.originalDamage = damage;
        this.newDamage = damage;
    }

    public DamageSource getSource() { return source; }

    public float getNewDamage() { return newDamage; }

    /**
     * Has no setter in this stub, so a listener cannot change newDamage; NeoForge's Pre offers
     * setNewDamage for that.
     */
    public static class Pre extends LivingDamageEvent {
        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source, damage);
        }

    }

    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source, damage);
        }
    }
}
