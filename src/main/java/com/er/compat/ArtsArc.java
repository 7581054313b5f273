/*
 * Hands crescent launches to the weapon arts mod through two reflectively resolved static methods
 * on one of its classes. Each method is looked up once and cached in static fields. throwCrescent
 * goes through door(), which searches only when the mod is loaded and warns at most once through
 * WARNED. throwWeaponCrescent searches with no mod check and drops its cached method after any
 * failed call. Both return true only when the invoked method returns Boolean.TRUE; false tells the
 * caller to fire its own bolt.
 */
package com.er.compat;

import com.er.entity.SlashPalette;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Reflective bridge to BK's Weapon Arts' arc flight: the crescent leaving the hand as its own
 * bolt. Looked up by name so this mod runs whether or not the arts mod is installed.
 */
public final class ArtsArc {
    /**
     * Stays null when the mod is absent or the lookup failed; looked stops the search from being
     * repeated.
     */
    private static java.lang.reflect.Method door;
    private static boolean looked;
    /**
     * Shared by the lookup and the invoke failures, so across both only the first problem is
     * logged.
     */
    private static final java.util.concurrent.atomic.AtomicBoolean WARNED
        = new java.util.concurrent.atomic.AtomicBoolean();

    private static java.lang.reflect.Method door() {
        if (!looked) {
            // Set before searching, so a failed search is not retried on later calls.
            looked = true;

            // With the mod absent there is no lookup and no warning, and door stays null.
            if (net.neoforged.fml.ModList.get().isLoaded("bks_weapon_arts")) {
                try {
                    // getMethod needs these exact parameter types; any mismatch lands in the catch
                    // and leaves door null.
                    door = Class.forName("com.bk.arts.vfx.flight.SkillFx").getMethod(
                        "arcFor", ServerLevel.class, LivingEntity.class, String.class,
                        Vec3.class, Vec3.class, float.class, float.class
                    );
                } catch (ReflectiveOperationException | RuntimeException e) {
                    if (WARNED.compareAndSet(false, true)) {
                        com.er.ERAnimations.LOGGER.warn(
                            "[arc] the weapon arts are installed but their arc door is not there - "
                            + "this mod's crescent flies", e
                        );
                    }
                }
            }
        }

        return door;
    }

    /** Launches the palette's crescent. False means the caller fires its own bolt. */
    public static boolean throwCrescent(
        LivingEntity caster, SlashPalette palette, Vec3 origin, Vec3 heading, float roll, float damage
    ) {
        java.lang.reflect.Method m = door();

        if (m == null || caster == null || palette == null || !(caster.level() instanceof ServerLevel level)) {
            return false;
        }

        try {
            // Boolean.TRUE.equals turns a null or non-Boolean return into false.
            return Boolean.TRUE.equals(m.invoke(null, level, caster, ArtsSpear.schoolOf(palette), origin, heading, roll, damage));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The cached method is kept after a failure, so each later call invokes it again, but
            // only the first failure is logged.
            if (WARNED.compareAndSet(false, true)) {
                com.er.ERAnimations.LOGGER.warn("[arc] the arts' arc door refused - this mod's crescent flies", e);
            }

            return false;
        }
    }

    // --- THE WEAPON-SHAPED DOOR (looked up separately from the plain arc) ---

    public static boolean throwWeaponCrescent(
        LivingEntity caster, SlashPalette palette, Vec3 origin, Vec3 heading, float roll, float damage
    ) {
        // Loaded without initialising the class and without the mod-loaded check; a missing class
        // or method only leaves weaponDoor null.
        if (!weaponLooked) {
            weaponLooked = true;
            try {
                weaponDoor = Class.forName(
                    "com.bk.arts.vfx.flight.SkillFx", false, ArtsArc.class.getClassLoader()
                ).getMethod(
                    "weaponArcFor", ServerLevel.class, LivingEntity.class, String.class,
                    Vec3.class, Vec3.class, float.class, float.class
                );
            } catch (ReflectiveOperationException | LinkageError e) {
                weaponDoor = null;
            }
        }

        // The pattern binds level only when the caster's level is a server level.
        if (weaponDoor == null || caster == null || palette == null
                || !(caster.level() instanceof ServerLevel level)) {
            return false;
        }

        try {
            return Boolean.TRUE.equals(weaponDoor.invoke(
                null, level, caster, ArtsSpear.schoolOf(palette),
                origin, heading, roll, damage
            ));
        } catch (ReflectiveOperationException | LinkageError e) {
            // Clearing weaponDoor while weaponLooked stays true means every later call returns
            // false at once, so this warning is logged at most once.
            weaponDoor = null;
            com.er.ERAnimations.LOGGER.warn(
                "Weapon-specific flight API failed; using the compatibility projectile path.", e
            );
            return false;
        }
    }

    /**
     * Cached separately from door, so either method can be present without the other.
     */
    private static java.lang.reflect.Method weaponDoor;
    private static boolean weaponLooked;

    private ArtsArc() {}
}
