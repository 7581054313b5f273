package com.er.vfx.effect;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Holds the aim an attack started with: the look is locked on the first server tick of each cast
 * (an {@link AnimationRelease} generation), so turning mid-swing does not bend what the swing throws.
 */
public final class AimLock {
    private record Lock(long generation, Vec3 look) {}

    private static final Map<LivingEntity, Lock> LOCKS = new WeakHashMap<>();

    private AimLock() {}

    /** The locked aim of the current cast, or the entity's look when none is locked. */
    public static synchronized Vec3 lookOr(LivingEntity entity) {
        Lock lock = LOCKS.get(entity);
        // A lock from an earlier generation is ignored, so a new cast never reuses the last cast's
        // aim.
        if (lock != null && lock.generation() == AnimationRelease.generation(entity)) return lock.look();
        return entity.getLookAngle();
    }

    /** Locks the look when an attack clip starts, and drops the lock once no attack plays. */
    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        // Locks are taken only on the server side.
        if (!(event.getEntity() instanceof LivingEntity entity) || entity.level().isClientSide) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        AnimationPlayer player = patch == null ? null : patch.getAnimator().getPlayerFor(null);
        boolean attacking = player != null && player.getAnimation() != null
                && player.getAnimation().get() instanceof AttackAnimation;
        // Same monitor as lookOr, so a reader never sees the map mid-update.
        synchronized (AimLock.class) {
            if (!attacking) {
                // With no attack playing the lock goes, and lookOr falls back to the live look.
                LOCKS.remove(entity);
                return;
            }
            long generation = AnimationRelease.generation(entity);
            Lock lock = LOCKS.get(entity);
            // A lock is taken once per generation; turning later in the same cast leaves it
            // unchanged.
            if (lock == null || lock.generation() != generation) {
                LOCKS.put(entity, new Lock(generation, entity.getLookAngle()));
            }
        }
    }
}
