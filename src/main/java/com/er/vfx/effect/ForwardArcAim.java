package com.er.vfx.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * The forward arc: crescents fly level along the caster's locked aim and start on the caster's
 * centre line, whatever hand or offset they were spawned from.
 */
public final class ForwardArcAim {
    private ForwardArcAim() {}

    /** The caster's aim laid flat; the body's yaw when the aim is straight up or down. */
    public static Vec3 direction(LivingEntity caster) {
        Vec3 look = AimLock.lookOr(caster);
        Vec3 flat = new Vec3(look.x, 0.0, look.z);
        // A straight-up or straight-down look flattens to nearly zero, and normalizing that would
        // give a zero or undefined direction.
        if (flat.lengthSqr() < 1.0e-6) {
            double yaw = Math.toRadians(caster.getYRot());
            // Yaw 0 faces +Z; this matches the entity's facing on the ground plane.
            flat = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        }
        return flat.normalize();
    }

    /**
     * The spawn point moved onto the caster's centre line: it keeps its height and its distance
     * ahead along the aim, and loses any sideways offset.
     */
    public static Vec3 centeredOrigin(Vec3 from, Vec3 ownerPosition, Vec3 aim) {
        Vec3 flat = new Vec3(aim.x, 0.0, aim.z).normalize();
        Vec3 offset = from.subtract(ownerPosition);
        // Projection onto the aim: an offset of (1, y, 2) with aim (0, 0, 1) gives 2 ahead and
        // drops the sideways 1.
        double ahead = offset.x * flat.x + offset.z * flat.z;
        return new Vec3(ownerPosition.x + flat.x * ahead, from.y, ownerPosition.z + flat.z * ahead);
    }
}
