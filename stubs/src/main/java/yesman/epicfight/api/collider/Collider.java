package yesman.epicfight.api.collider;

// Stand-in for Epic Fight's Collider: a weapon's hit volume around a tool joint.
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class Collider {
    protected final Vec3 modelCenter;
    protected final AABB outerAABB;

    public Collider(Vec3 center, AABB outerAABB) {
        this.modelCenter = center;
        this.outerAABB = outerAABB;
    }

    /** The entities this swing strikes between the two clip times. */
    public abstract List<Entity> updateAndSelectCollideEntity(LivingEntityPatch<?> entitypatch, AttackAnimation attackAnimation,
                                                              float prevElapsedTime, float elapsedTime, Joint joint, float attackSpeed);

    /** Writes "center" and "size" of the volume. */
    public abstract CompoundTag serialize(CompoundTag nbt);
}
