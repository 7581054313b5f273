package net.neoforged.neoforge.event.tick;

// Stand-in for NeoForge's EntityTickEvent: fired around each entity's tick.
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class EntityTickEvent extends Event {
    private final Entity entity;

    protected EntityTickEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    /**
     * Not cancellable in this stub; NeoForge's Pre is, and cancelling it skips that entity's tick.
     */
    public static class Pre extends EntityTickEvent {
        public Pre(Entity entity) { super(entity); }
    }

    public static class Post extends EntityTickEvent {
        public Post(Entity entity) { super(entity); }
    }
}
