package com.er.vfx.effect;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Counts animation switches per animator. Each play or real stop on the server animator bumps the
 * generation, so two back-to-back casts of the same clip read as different casts.
 */
public final class AnimationRelease {
    /** Weak keys: an animator's count goes with its entity. */
    private static final Map<Animator, Long> GENERATIONS = new WeakHashMap<>();

    private AnimationRelease() {}

    /** The switch edge, reported by the animator mixin. */
    public static synchronized void changed(Animator animator) {
        // Null animators are ignored. merge starts at 1, so only an animator never reported reads
        // 0, the same as no patch.
        if (animator != null) GENERATIONS.merge(animator, 1L, Long::sum);
    }

    /** How many switches the entity's animator has seen; 0 without a patch. */
    public static synchronized long generation(LivingEntity entity) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        // Keyed by the animator, so the count follows whatever animator the patch holds now.
        return patch == null ? 0L : GENERATIONS.getOrDefault(patch.getAnimator(), 0L);
    }
}
