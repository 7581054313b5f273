/*
 * Recognizes charged heavy-attack animations by reference identity and finds the one an animator
 * is currently playing. A lazily built array of accessors backs both `is` and `playing`, while
 * `isInstant` checks its own fixed list of running and jumping variants and does not depend on
 * that array. The array is built only once both probe fields are non-null. Until then `is` returns
 * false and `playing` returns null, and each later call tries to build it again.
 */
package com.er.weapon;

import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.SwordAnimations;
import com.er.gameasset.TachiAnimations;
import com.er.gameasset.ThrustAnimations;

import java.util.Optional;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/** Charged heavy-attack animations. */
public final class HeavyAttacks {

    /**
     * No instances; every member is static.
     */
    private HeavyAttacks() {
    }

    /**
     * Cache filled by all(). It stays null until both probe fields are non-null, and once set it
     * is returned as is and never rebuilt.
     */
    private static AssetAccessor<? extends AttackAnimation>[] all;

    /**
     * A generic array cannot be created directly, so a raw AssetAccessor array is assigned to the
     * generic element type.
     */
    @SuppressWarnings("unchecked")
    private static AssetAccessor<? extends AttackAnimation>[] all() {
        if (all != null) return all;
        // The two PS_AIR_HEAVY fields act as a readiness probe. If either is still null, nothing
        // is cached and null is returned, so a later call retries. No other field is checked, so
        // entries in the array can still be null.
        if (SwordAnimations.PS_AIR_HEAVY == null
                || ColossalGreatswordAnimations.PS_AIR_HEAVY == null) return null;

        // Order matters to playing(), which returns the first entry in this order that has a live
        // player, for example a greatsword entry before a katana entry when both are running.
        all = new AssetAccessor[] {
                GreatswordAnimations.HEAVY_ATTACK,
                GreatswordAnimations.SECOND_HEAVY_ATTACK,
                GreatswordAnimations.OH_HEAVY_ATTACK,
                GreatswordAnimations.OH_SECOND_HEAVY_ATTACK,
                GreatswordAnimations.RUN_HEAVY,
                GreatswordAnimations.AIR_HEAVY,
                GreatswordAnimations.OH_RUN_HEAVY,
                GreatswordAnimations.OH_AIR_HEAVY,
                GreatswordAnimations.PS_RUN_HEAVY,
                GreatswordAnimations.PS_AIR_HEAVY,
                GreataxeAnimations.AIR_HEAVY,
                GreataxeAnimations.HEAVY_ATTACK,
                GreataxeAnimations.SECOND_HEAVY_ATTACK,
                GreataxeAnimations.OH_HEAVY_ATTACK,
                GreataxeAnimations.OH_SECOND_HEAVY_ATTACK,
                GreataxeAnimations.RUN_HEAVY,
                GreataxeAnimations.OH_RUN_HEAVY,
                GreataxeAnimations.OH_AIR_HEAVY,
                GreataxeAnimations.PS_RUN_HEAVY,
                GreataxeAnimations.PS_AIR_HEAVY,
                ThrustAnimations.CLAYMORE,
                ThrustAnimations.CLAYMORE_SECOND,
                ColossalGreatswordAnimations.THRUST,
                ColossalGreatswordAnimations.OH_THRUST,
                ColossalGreatswordAnimations.CARIAN_PIERCER,
                ColossalGreatswordAnimations.RUN_HEAVY,
                ColossalGreatswordAnimations.AIR_HEAVY,
                ColossalGreatswordAnimations.OH_RUN_HEAVY,
                ColossalGreatswordAnimations.OH_AIR_HEAVY,
                ColossalGreatswordAnimations.PS_RUN_HEAVY,
                ColossalGreatswordAnimations.PS_AIR_HEAVY,
                TachiAnimations.HEAVY_ATTACK,
                TachiAnimations.OH_HEAVY_ATTACK,
                TachiAnimations.RUN_HEAVY,
                TachiAnimations.OH_RUN_HEAVY,
                TachiAnimations.AIR_HEAVY,
                TachiAnimations.OH_AIR_HEAVY,
                ThrustAnimations.KATANA,
                ThrustAnimations.KATANA_SECOND,
                ThrustAnimations.KATANA_OH,
                ThrustAnimations.KATANA_OH_SECOND,
                KatanaAnimations.RUN_HEAVY,
                KatanaAnimations.AIR_HEAVY,
                KatanaAnimations.OH_RUN_HEAVY,
                KatanaAnimations.OH_AIR_HEAVY,
                KatanaAnimations.PS_RUN_HEAVY,
                KatanaAnimations.PS_AIR_HEAVY,
                SwordAnimations.RUN_HEAVY,
                SwordAnimations.AIR_HEAVY,
                SwordAnimations.OH_RUN_HEAVY,
                SwordAnimations.OH_AIR_HEAVY,
                SwordAnimations.PS_RUN_HEAVY,
                SwordAnimations.PS_AIR_HEAVY
        };
        return all;
    }

    /** Running and jumping heavy attacks, which have no charge hold. */
    public static boolean isInstant(AssetAccessor<? extends StaticAnimation> animation) {
        // Matches by reference, and null is never instant. The thrust entries such as
        // ThrustAnimations.KATANA and ColossalGreatswordAnimations.CARIAN_PIERCER appear in all()
        // but not here, so they count as heavy attacks that are not instant.
        // GreatswordAnimations.HEAVY_ATTACK likewise returns false.
        return animation != null && (animation == GreataxeAnimations.AIR_HEAVY
                || animation == GreataxeAnimations.RUN_HEAVY
                || animation == GreataxeAnimations.OH_RUN_HEAVY
                || animation == GreataxeAnimations.OH_AIR_HEAVY
                || animation == GreataxeAnimations.PS_RUN_HEAVY
                || animation == GreataxeAnimations.PS_AIR_HEAVY
                || animation == GreatswordAnimations.RUN_HEAVY
                || animation == GreatswordAnimations.AIR_HEAVY
                || animation == GreatswordAnimations.OH_RUN_HEAVY
                || animation == GreatswordAnimations.OH_AIR_HEAVY
                || animation == GreatswordAnimations.PS_RUN_HEAVY
                || animation == GreatswordAnimations.PS_AIR_HEAVY
                || animation == ColossalGreatswordAnimations.RUN_HEAVY
                || animation == ColossalGreatswordAnimations.AIR_HEAVY
                || animation == ColossalGreatswordAnimations.OH_RUN_HEAVY
                || animation == ColossalGreatswordAnimations.OH_AIR_HEAVY
                || animation == ColossalGreatswordAnimations.PS_RUN_HEAVY
                || animation == ColossalGreatswordAnimations.PS_AIR_HEAVY
                || animation == TachiAnimations.RUN_HEAVY
                || animation == TachiAnimations.OH_RUN_HEAVY
                || animation == TachiAnimations.AIR_HEAVY
                || animation == TachiAnimations.OH_AIR_HEAVY
                || animation == KatanaAnimations.RUN_HEAVY
                || animation == KatanaAnimations.AIR_HEAVY
                || animation == KatanaAnimations.OH_RUN_HEAVY
                || animation == KatanaAnimations.OH_AIR_HEAVY
                || animation == KatanaAnimations.PS_RUN_HEAVY
                || animation == KatanaAnimations.PS_AIR_HEAVY
                || animation == SwordAnimations.RUN_HEAVY
                || animation == SwordAnimations.AIR_HEAVY
                || animation == SwordAnimations.OH_RUN_HEAVY
                || animation == SwordAnimations.OH_AIR_HEAVY
                || animation == SwordAnimations.PS_RUN_HEAVY
                || animation == SwordAnimations.PS_AIR_HEAVY);
    }

    public static boolean is(AssetAccessor<? extends StaticAnimation> animation) {
        // This is null before the probe fields are set, and the method then returns false for any
        // animation.
        AssetAccessor<? extends AttackAnimation>[] heavy = all();
        if (animation == null || heavy == null) return false;
        // A linear scan comparing references, not equals(). A null entry can never match because a
        // null animation has already returned false.
        for (var accessor : heavy) if (accessor == animation) return true;
        return false;
    }

    /**
     * Returns the first heavy attack, in array order, whose player exists and has not ended. It
     * returns null for a null animator, before the array is ready, or when no such animation runs.
     */
    public static AssetAccessor<? extends AttackAnimation> playing(Animator animator) {
        AssetAccessor<? extends AttackAnimation>[] heavy = all();
        if (animator == null || heavy == null) return null;
        for (var accessor : heavy) {
            // Skipped because entries other than the two probe fields may still be null when the
            // array was built.
            if (accessor == null) continue;
            Optional<AnimationPlayer> player = animator.getPlayer(accessor);
            // A player that is still present but has reached its end does not count as playing.
            if (player.isPresent() && !player.get().isEnd()) return accessor;
        }
        return null;
    }
}
