/*
 * Classifies a hit by the attacker's Epic Fight animation state: a heavy attack is any animator on
 * which HeavyAttacks reports a playing heavy, and Destined Death is matched by animation registry
 * name. For Destined Death, Epic Fight damage sources are judged by the animation they carry, and
 * other sources fall back to the attacker's current server-side animation.
 */
package com.er.weapon;

import com.er.combat.ElementalReach;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/** Attack classifications shared by the damage handlers. */
public final class WeaponHits {
    private WeaponHits() {}

    /** Whether the attacker is currently playing a heavy attack animation. */
    public static boolean isHeavyAttack(LivingEntity attacker) {
        LivingEntityPatch<?> patch = EpicFightCapabilities
                .getEntityPatch(attacker, LivingEntityPatch.class);
        // An entity without an Epic Fight patch never counts as heavy.
        return patch != null && HeavyAttacks.playing(patch.getAnimator()) != null;
    }

    /** True for damage dealt by Destined Death's attack animation. */
    public static boolean isDestinedDeathContact(DamageSource source) {
        // Epic Fight sources are decided only by their own animation, with no fallback to what is
        // playing now.
        if (source instanceof EpicFightDamageSource epic)
            return epic.getAnimation() != null
                    && isDestinedDeath(epic.getAnimation().registryName());
        // The fallback applies only to reduced-share hits (share below 1) where the attacker is
        // also the direct entity, and only while Destined Death is still playing.
        return ElementalReach.currentShare() < 1f
                && source.getEntity() instanceof LivingEntity attacker
                && source.getDirectEntity() == attacker && isDestinedDeathPlaying(attacker);
    }

    public static boolean isDestinedDeathPlaying(LivingEntity attacker) {
        LivingEntityPatch<?> patch = EpicFightCapabilities
                .getEntityPatch(attacker, LivingEntityPatch.class);
        // Client-side animators and a finished animation player both yield false.
        if (patch == null
                || !(patch.getAnimator() instanceof ServerAnimator animator)
                || animator.animationPlayer.isEnd()) return false;
        AssetAccessor<? extends StaticAnimation> animation =
                animator.animationPlayer.getRealAnimation();
        return animation != null && isDestinedDeath(animation.registryName());
    }

    private static boolean isDestinedDeath(ResourceLocation name) {
        // Requires the bks_weapon_arts namespace, then accepts the clip as the whole path or as
        // its last segment after a slash, so "x/biped_weapon_skill_destined_death_attack1" matches
        // but a path merely ending in the clip text without the slash does not.
        if (name == null || !name.getNamespace().equals("bks_weapon_arts")) return false;
        String clip = "biped_weapon_skill_destined_death_attack1";
        return name.getPath().equals(clip) || name.getPath().endsWith("/" + clip);
    }
}
