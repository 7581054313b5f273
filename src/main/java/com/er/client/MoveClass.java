package com.er.client;

import com.er.weapon.HeavyAttacks;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The kind of move an attack animation is, which sets reach buffers, trail looks and wake sounds.
 * Loaded on both sides (ElementalReach classifies moves on the server).
 */
public enum MoveClass {
    /** Quick, plain combo attacks. */
    ATTACK,
    /** Charged heavy attacks (including run and air heavies). */
    HEAVY,
    /** Slash arts; chosen by the caller when a slash override is active. */
    SLASH,
    /** Skills and magical arts: any other attack animation. */
    SKILL;

    /**
     * Classifies {@code animation}; null for no animation, or one that is not an attack. The owner
     * may be null and is not needed to classify.
     */
    public static MoveClass of(LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> animation) {
        // owner is never read here.
        if (animation == null) return null;
        // Heavy is checked before the type checks, so a heavy that is also a combo attack still
        // classifies as HEAVY.
        if (HeavyAttacks.is(animation)) return HEAVY;
        StaticAnimation anim = animation.get();
        if (anim instanceof ComboAttackAnimation) return ATTACK;
        // SLASH is never returned here.
        return anim instanceof AttackAnimation ? SKILL : null;
    }
}
