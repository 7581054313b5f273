package yesman.epicfight.world.capabilities;

// Stand-in for Epic Fight's EpicFightCapabilities: finds the patch attached to an entity.
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public final class EpicFightCapabilities {
    private static final Map<Entity, EntityPatch<?>> PATCHES = new WeakHashMap<>();

    private EpicFightCapabilities() {}

    /** Attaches a patch, as Epic Fight does when the entity joins a level. */
    public static <P extends EntityPatch<?>> P attach(Entity entity, P patch) {
        PATCHES.put(entity, patch);
        return patch;
    }

    /** The entity's patch if it is of the given type, else null. */
    public static <T extends EntityPatch<?>> T getEntityPatch(Entity entity, Class<T> type) {
        EntityPatch<?> patch = entity == null ? null : PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
