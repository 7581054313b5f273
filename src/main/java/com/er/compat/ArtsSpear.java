/*
 * Hands marble launches to the weapon arts mod by reflection, in the same way as ArtsArc.
 * throwMarble resolves its method once through door() when the mod is loaded and warns at most
 * once. throwWeaponMarble does its own unconditional lookup and drops its method after a failed
 * call. Both pass the palette as a school name from schoolOf and pick fixed argument values from
 * big. A true result means the arts mod flies the marble; false leaves the caller to fire its own.
 */
package com.er.compat;

import com.er.entity.SlashPalette;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Reflective bridge to BK's Weapon Arts' marble flight: the element as its own bolt.
 * Looked up by name so this mod runs whether or not the arts mod is installed.
 */
public final class ArtsSpear {
    /**
     * Null when the mod is absent or the lookup failed; looked stops the search from repeating.
     */
    private static java.lang.reflect.Method door;
    private static boolean looked;

    private static java.lang.reflect.Method door() {
        if (!looked) {
            // Set before the search, so a failure is never retried.
            looked = true;

            if (net.neoforged.fml.ModList.get().isLoaded("bks_weapon_arts")) {
                try {
                    // The signature must match exactly, including the float and double order;
                    // otherwise door stays null.
                    door = Class.forName("com.bk.arts.vfx.flight.SkillFx").getMethod(
                        "spearFor", ServerLevel.class, LivingEntity.class, String.class,
                        Vec3.class, Vec3.class, float.class, double.class,
                        float.class, double.class, boolean.class
                    );
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // Only the first lookup or invoke problem in this class is logged.
                    if (WARNED.compareAndSet(false, true)) {
                        com.er.ERAnimations.LOGGER.warn(
                            "[spear] the weapon arts are installed but their marble door is not there - "
                            + "the chevron flies", e
                        );
                    }
                }
            }
        }

        return door;
    }

    /** Maps a palette to the arts mod's school name. */
    static String schoolOf(SlashPalette palette) {
        return switch (palette) {
            // Two palettes share one school name.
            case FROST, MOONLIGHT -> "frost";

            case FIRE -> "fire";
            case MAGIC -> "magic";
            case GLINT -> "glintstone";
            case BOLT -> "lightning";
            case HOLY -> "holy";
            case DARK -> "dark";
            case OCCULT -> "occult";
            case BLOOD -> "blood";
            case POISON -> "poison";
            // Any palette not listed here becomes "wind"; a null palette throws
            // NullPointerException from the switch.
            default -> "wind";
        };
    }

    /** @return true when BWA flies the marble; false means the caller fires its own bolt. */
    public static boolean throwMarble(
        LivingEntity caster, SlashPalette palette, Vec3 origin, Vec3 heading, boolean big, float damage
    ) {
        java.lang.reflect.Method m = door();

        // Unlike the arc, a null palette is not checked here. Passing one would make the switch in
        // schoolOf throw inside the try block, where the catch below counts it as refused.
        if (m == null || caster == null || !(caster.level() instanceof ServerLevel level)) {
            return false;
        }

        try {
            // The big flag picks 2.4f, 52, 2.6 and otherwise 2.8f, 40, 2.0. Their positions follow
            // the looked-up signature, with damage as the third numeric argument after heading.
            return Boolean.TRUE.equals(m.invoke(
                null, level, caster, schoolOf(palette), origin, heading,
                big ? 2.4f : 2.8f, big ? 52d : 40d, damage, big ? 2.6d : 2.0d, big
            ));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The method stays cached after a failure, so later calls try again but do not log.
            if (WARNED.compareAndSet(false, true)) {
                com.er.ERAnimations.LOGGER.warn(
                    "[spear] the arts' marble door refused - the chevron flies", e
                );
            }

            return false;
        }
    }

    // --- THE WEAPON-SHAPED DOOR ---

    public static boolean throwWeaponMarble(
        LivingEntity caster, SlashPalette palette, Vec3 origin, Vec3 heading, boolean big, float damage
    ) {
        // Loaded without initialising the class and without checking that the mod is loaded.
        if (!weaponLooked) {
            weaponLooked = true;
            try {
                weaponDoor = Class.forName(
                    "com.bk.arts.vfx.flight.SkillFx", false, ArtsSpear.class.getClassLoader()
                ).getMethod(
                    "weaponSpearFor", ServerLevel.class, LivingEntity.class, String.class,
                    Vec3.class, Vec3.class, float.class, double.class,
                    float.class, double.class, boolean.class
                );
            } catch (ReflectiveOperationException | LinkageError e) {
                weaponDoor = null;
            }
        }

        // Unlike throwMarble, this checks for a null palette before schoolOf can throw.
        if (weaponDoor == null || caster == null || palette == null
                || !(caster.level() instanceof ServerLevel level)) {
            return false;
        }

        try {
            return Boolean.TRUE.equals(weaponDoor.invoke(
                null, level, caster, schoolOf(palette),
                origin, heading, big ? 2.4f : 2.8f, big ? 52d : 40d, damage,
                big ? 2.6d : 2.0d, big
            ));
        } catch (ReflectiveOperationException | LinkageError e) {
            // Dropping the method makes all later calls return false without reflection, so this
            // warns once.
            weaponDoor = null;
            com.er.ERAnimations.LOGGER.warn(
                "Weapon-specific flight API failed; using the compatibility projectile path.", e
            );
            return false;
        }
    }

    private static java.lang.reflect.Method weaponDoor;
    private static boolean weaponLooked;

    private ArtsSpear() {}

    /**
     * Declared last but initialised with the class, before any method can use it.
     */
    private static final java.util.concurrent.atomic.AtomicBoolean WARNED
        = new java.util.concurrent.atomic.AtomicBoolean();
}
