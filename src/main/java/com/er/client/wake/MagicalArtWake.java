/*
 * Asks an optional external trail API, looked up by reflection on the first call, for a wake key
 * and particle strength for the animation an entity is currently playing. The lookup runs once. A
 * missing class or method, or a linkage error, sets failed and turns the integration off for every
 * later call. Other errors only add the clip name to rejectedClips, so just that clip is skipped
 * afterwards. A null result means no magical wake applies. All state is static and shared across
 * calls and entities.
 */
package com.er.client.wake;

import com.er.ERAnimations;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class MagicalArtWake {
    private static Method keyMethod;
    private static Method strengthMethod;
    /**
     * probed records that the lookup was attempted. failed disables the whole integration.
     * actorAware records which wakeKey overload was found.
     */
    private static boolean probed, failed, actorAware;

    public record Profile(String key, float strength) {}
    /**
     * Registry names of clips whose lookup threw a non-linkage failure; they are checked before
     * any reflective call is made.
     */
    private static final Set<String> rejectedClips = new HashSet<>();

    private MagicalArtWake() {}

    public static Profile active(LivingEntityPatch<?> owner,
                                 AssetAccessor<? extends StaticAnimation> animation) {
        if (failed || owner == null || animation == null || animation.registryName() == null) return null;
        String name = animation.registryName().toString();
        if (rejectedClips.contains(name)) return null;
        try {
            // Resolve the optional trail API once; older versions lack the actor-aware overload.
            if (!probed) {
                // This is set before the lookup so that a failed probe is not retried; the catch
                // blocks then set failed.
                probed = true;
                Class<?> api = Class.forName("com.bk.arts.client.VisualTrailProfiles");
                try {
                    keyMethod = api.getMethod("wakeKey", String.class, net.minecraft.world.entity.LivingEntity.class);
                    actorAware = true;
                } catch (NoSuchMethodException old) {
                    keyMethod = api.getMethod("wakeKey", String.class);
                }
                // Both wakeKey variants need this method, so if it is missing, getMethod throws
                // NoSuchMethodException and the integration is marked unavailable.
                strengthMethod = api.getMethod("particleStrength", String.class, double.class);
            }
            String key = (String) (actorAware ? keyMethod.invoke(null, name, owner.getOriginal())
                    : keyMethod.invoke(null, name));
            if (key == null) return null;
            AnimationPlayer player = owner.getAnimator().getPlayerFor(animation);
            // A profile is returned only while this exact animation is still playing; a missing
            // player, a finished clip or a different real animation all yield null.
            if (player == null || player.isEnd() || player.getRealAnimation() == null
                    || player.getRealAnimation().get() != animation.get()) return null;
            // Elapsed time is passed as a double, and any Number result is narrowed to float.
            float strength = ((Number) strengthMethod.invoke(null, name, (double) player.getElapsedTime())).floatValue();
            return new Profile(key, strength);
        } catch (InvocationTargetException e) {
            // Linkage problems disable the integration; other failures only skip this clip.
            Throwable cause = e.getCause();
            if (cause instanceof LinkageError) unavailable(cause);
            else if (cause instanceof Error fatal) throw fatal;
            else reject(name, cause == null ? e : cause);
            return null;
        } catch (ReflectiveOperationException | LinkageError e) {
            unavailable(e);
            return null;
        } catch (RuntimeException e) {
            reject(name, e);
            return null;
        }
    }

    private static void unavailable(Throwable failure) {
        failed = true;
        ERAnimations.LOGGER.debug("Magical art wake unavailable; keeping ordinary weapon wake: {}", failure.toString());
    }

    private static void reject(String clip, Throwable failure) {
        // add returns false for a clip already rejected, so the warning is logged once per clip.
        if (rejectedClips.add(clip)) ERAnimations.LOGGER.warn(
                "Skipping invalid magical trail for {}; other arts remain enabled: {}", clip, failure.toString());
    }
}
