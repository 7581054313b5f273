package yesman.epicfight.world.capabilities.entitypatch;

// Stand-in for Epic Fight's EntityPatch: Epic Fight's state attached to one entity.
import net.minecraft.world.entity.Entity;

public class EntityPatch<T extends Entity> {
    protected final T original;

    public EntityPatch(T original) {
        this.original = original;
    }

    public T getOriginal() { return original; }

    public boolean isLogicalClient() { return original.level().isClientSide; }
}
