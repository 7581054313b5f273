/*
 * Asks an optional collision API whether an entity is in its critical window. The first call
 * probes for a static boolean method by name and caches it. Each later call invokes the cached
 * method, and disable clears it after any failure, so from then on the answer is always false.
 */
package com.er.compat;

import com.er.ERAnimations;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.world.entity.Entity;

/** Optional bridge to Poise's critical finisher collision coordination. */
public final class CriticalCollision {
    /**
     * Set on the first call, so the probe runs once even when it finds nothing.
     */
    private static boolean probed;
    private static Method active;

    public static boolean active(Entity entity) {
        if (!probed) {
            probed = true;
            try {
                Class<?> api = Class.forName(
                    "com.epicfightaddon.event.CriticalBodyCollision", false,
                    CriticalCollision.class.getClassLoader()
                );
                Method method = api.getMethod("active", Entity.class);
                // A method that is not static or does not return boolean is ignored without a
                // warning, and active stays null.
                if (Modifier.isStatic(method.getModifiers())
                        && method.getReturnType() == boolean.class) {
                    active = method;
                }
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                // Poise is optional; without it no critical window exists.
            } catch (RuntimeException | LinkageError error) {
                // Errors other than a missing class or method are logged, since they point to an
                // API that exists but cannot be used.
                disable(error);
            }
        }

        if (active == null) {
            return false;
        }
        try {
            // The unboxing cast relies on the boolean return type checked in the probe.
            return (boolean) active.invoke(null, entity);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            disable(error);
            return false;
        }
    }

    /**
     * After this, active(...) returns false without reflecting; probed stays true, so no new probe
     * is made.
     */
    private static void disable(Throwable error) {
        active = null;
        ERAnimations.LOGGER.warn(
            "Poise cinematic collision hook unavailable; ordinary player collision remains active: {}",
            error.toString()
        );
    }

    private CriticalCollision() {}
}
