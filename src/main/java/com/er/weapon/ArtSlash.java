package com.er.weapon;

import com.er.ERAnimations;
import com.er.compat.ArtsArc;
import com.er.compat.ArtsSpear;
import com.er.entity.SlashPalette;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.vfx.effect.AimLock;
import com.er.vfx.effect.ForwardArcAim;
import com.er.vfx.effect.WeaponDirection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Spawns arts slash projectiles, handing them to a compat thrower first when one takes the throw.
 */
public final class ArtSlash {

    private ArtSlash() {
    }

    /**
     * Throw an arts slash along {@code dir}.
     *
     * @param big   full arts: a larger, slower slash
     * @param spear spearhead (a thrust) rather than crescent (a swing)
     * @return {@code true} when a slash was thrown, {@code false} when there was no aim to throw along or
     *         the projectile could not be added
     */
    public static boolean throwFor(LivingEntity caster, Vec3 from, Vec3 dir,
                            String element, float roll, float damage,
                            double poiseMul, double stanceMul, boolean big, boolean spear) {
        // Slashes are thrown only on the server. A heading shorter than 1e-3 is refused because
        // normalizing it would give no usable direction.
        if (caster == null || caster.level().isClientSide || from == null || dir == null
                || dir.lengthSqr() < 1e-6) {
            return false;
        }
        // A crescent aims along the forward arc and starts centred on the caster; a spear keeps the given
        // heading and origin.
        Vec3 aim = spear ? dir : ForwardArcAim.direction(caster);
        // A big slash travels at 0.95 blocks per tick, a normal one at 1.15.
        Vec3 speed = aim.normalize().scale(big ? 0.95 : 1.15);
        Vec3 start = spear ? from
                : ForwardArcAim.centeredOrigin(from, caster.position(), aim);

        // Prefer the compat throwers when they take the throw.
        if (spear) {
            SlashPalette palette = SlashPalette.byElement(element);
            // When spear is true, aim equals dir, so the marble gets the same heading the
            // projectile would. The 0.5 damage floor matches the fallback slash.
            if (ArtsSpear.throwMarble(caster, palette, start, dir, big, Math.max(0.5f, damage))) {
                return true;
            }
        } else if (ArtsArc.throwCrescent(caster, SlashPalette.byElement(element), start, aim, roll,
                Math.max(0.5f, damage))) {
            return true;
        }

        // This runs only when no compat thrower took the throw.
        SlashProjectile slash = new SlashProjectile(caster.level(), caster,
                big ? (byte) 1 : (byte) 0, (byte) 1,
                SlashPalette.byElement(element),
                spear ? SlashShape.SPEAR : SlashShape.CRESCENT,
                Math.max(0.5f, damage))
                .withPoise(poiseMul, stanceMul);
        // A NaN roll means no roll was given, so the projectile keeps its own.
        if (!Float.isNaN(roll)) {
            slash.withRoll(roll);
        }

        Vec3 n = aim.normalize();
        slash.setPos(start.x, start.y, start.z);
        slash.setDeltaMovement(speed);
        // Face the projectile along its heading.
        slash.setYRot((float) Math.toDegrees(Math.atan2(-n.x, n.z)));
        // The clamp keeps asin inside its domain when rounding leaves n.y just past ±1, which
        // would otherwise give a NaN pitch.
        slash.setXRot((float) Math.toDegrees(-Math.asin(
                Math.max(-1.0, Math.min(1.0, n.y)))));
        boolean live = caster.level().addFreshEntity(slash);
        // Only the first three throws are logged. The counter is static, so it counts across all
        // casters.
        if (DOOR_LOGGED < 3) {
            DOOR_LOGGED++;
            ERAnimations.LOGGER.info("[arc door] {} {} rolled {} from {} along {} - live: {}",
                    SlashPalette.byElement(element),
                    spear ? "spearhead" : "crescent", roll, start, n, live);
        }
        return live;
    }

    private static int DOOR_LOGGED;

    /**
     * Parameters for a slash fired from the caster's eye along its aim.
     */
    public record Spec(
            float damageMultiplier,
            double poiseMultiplier,
            double stanceMultiplier,
            boolean big,
            boolean vertical,
            float speed,
            double forward,
            double down,
            SlashPalette palette,
            SlashShape shape,
            int lifeTicks,
            boolean sparksOnly) {
    }

    public static void fire(LivingEntity caster, Spec spec) {
        // The spawn runs inside WeaponDirection.run, and the client side exits at once.
        WeaponDirection.run(caster, () -> {
            if (caster.level().isClientSide) {
                return;
            }
            // Crescents aim along the forward arc; other shapes follow the look direction.
            Vec3 look = spec.shape() == SlashShape.CRESCENT
                    ? ForwardArcAim.direction(caster)
                    : AimLock.lookOr(caster);
            Vec3 origin = caster.getEyePosition()
                    .add(look.scale(spec.forward()))
                    .subtract(0, spec.down(), 0);
            double attack = caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
            // Damage scales with the caster's current attack attribute, so coatings and other
            // modifiers count.
            float damage = (float) (attack * spec.damageMultiplier());

            SlashProjectile slash = new SlashProjectile(
                            caster.level(), caster,
                            spec.big() ? (byte) 1 : (byte) 0,
                            spec.vertical() ? (byte) 1 : (byte) 0,
                            spec.palette(), spec.shape(), damage)
                    .withPoise(spec.poiseMultiplier(), spec.stanceMultiplier())
                    .withLife(spec.lifeTicks());
            if (spec.sparksOnly()) {
                slash.sparksOnly();
            }
            slash.setPos(origin.x, origin.y, origin.z);
            slash.setDeltaMovement(look.scale(spec.speed()));
            // Same yaw and pitch rule as throwFor, taken from the look vector.
            slash.setYRot((float) Math.toDegrees(Math.atan2(-look.x, look.z)));
            slash.setXRot((float) Math.toDegrees(-Math.asin(
                    Math.max(-1.0, Math.min(1.0, look.y)))));
            caster.level().addFreshEntity(slash);
        });
    }
}
