/*
 * Forwards an entity and a school name to an optional external trail-audio method, which is
 * resolved by reflection on the first call. Any failure permanently stops further calls.
 */
package com.er.client.wake;

import com.er.ERAnimations;

import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;

final class TrailAudio {
    private static Method touch;
    private static boolean probed, failed;

    static void touch(LivingEntity entity, String school) {
        if (failed) return;
        try {
            // Optional integration, looked up reflectively on first use.
            if (!probed) {
                probed = true;
                touch = Class.forName("com.bk.arts.client.PersistentTrailAudio")
                        .getMethod("touch", LivingEntity.class, String.class);
            }
            touch.invoke(null, entity, school);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside the target method also disables audio for all later calls.
            failed = true;
            ERAnimations.LOGGER.debug("Optional trail audio unavailable: {}", e.toString());
        }
    }

    private TrailAudio() {}
}
