/*
 * Gates and supplements ground shatters for clips whose ids carry this mod's prefixes.
 * allowAuthored runs before a clip plays: it refuses only when the config override for that clip
 * is explicitly false, and otherwise records the current game tick in AUTHORED. tick runs with an
 * attack animation and, when a phase's contact time is crossed, places one extra fracture in front
 * of the entity. It places nothing if AUTHORED holds the same game tick, so the dedupe only works
 * when allowAuthored has run earlier in that tick.
 */
package com.er.combat;

import com.er.config.GroundShatterConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class GroundShatterPolicy {
        /** The game tick on which each entity's own clip last placed an authored shatter (weak map: no leak). */
        private static final Map<LivingEntity, Long> AUTHORED =
                        new WeakHashMap<>();

        /**
         * Plain prefix test; a null id reaches here as the string "null", which matches neither
         * prefix.
         */
        public static boolean ours(String id) {
                return id.startsWith("er_animations:") || id.startsWith("bks_weapon_arts:");
        }

        /** Mixin handshake: is the clip about to play allowed to shatter? */
        public static boolean allowAuthored(LivingEntity entity) {
                // Anything this cannot judge is allowed: the client side, no patch, or no playing
                // animation.
                if (entity == null || entity.level().isClientSide) return true;
                LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(
                                entity, LivingEntityPatch.class);
                if (patch == null) return true;
                AnimationPlayer player = patch.getAnimator().getPlayerFor(null);
                if (player == null || player.getRealAnimation() == null) return true;
                String id = String.valueOf(player.getRealAnimation().registryName());
                if (!ours(id)) return true;
                // Boolean.FALSE.equals treats a missing override (null) as allowed; only an
                // explicit false blocks.
                if (Boolean.FALSE.equals(GroundShatterConfig.override(id))) return false;
                // Recorded only for allowed clips of ours.
                AUTHORED.put(entity, entity.level().getGameTime());
                return true;
        }

        public static void tick(
                        AttackAnimation animation, LivingEntityPatch<?> patch) {
                LivingEntity entity = patch.getOriginal();
                if (entity.level().isClientSide) return;
                String id = String.valueOf(animation.getRegistryName());
                if (!ours(id) || !GroundShatterConfig.additional(id)) return;
                // Greataxe clips never get the additional shatter.
                if (id.startsWith("er_animations:biped/greataxe/")) return;

                AnimationPlayer player = patch.getAnimator().getPlayerFor(null);
                // Acts only when the ticked animation is the one the main player is really
                // playing.
                if (player == null || player.getRealAnimation() == null
                                || player.getRealAnimation().get() != animation) {
                        return;
                }
                float before = player.getPrevElapsedTime();
                float now = player.getElapsedTime();
                for (AttackAnimation.Phase phase : animation.phases) {
                        // Fires once on the tick that crosses contact: with contact 0.4, before
                        // 0.35 and now 0.45 it fires, and on the next tick before is already past
                        // 0.4.
                        if (before < phase.contact && now >= phase.contact) {
                                // The authored slam placed its own shockwave this tick.
                                if (AUTHORED.getOrDefault(entity, Long.MIN_VALUE)
                                                == entity.level().getGameTime()) {
                                        return;
                                }
                                Vec3 forward = entity.getLookAngle()
                                                .multiply(1, 0, 1).normalize();
                                Vec3 ahead = entity.position().add(forward.scale(1.2));
                                // Centres the point on the block 1.2 ahead, half a block below the
                                // feet: ahead.x 3.7 gives 3.5.
                                Vec3 point = new Vec3(
                                                Math.floor(ahead.x) + 0.5,
                                                entity.getY() - 0.5,
                                                Math.floor(ahead.z) + 0.5);
                                LevelUtil.circleSlamFracture(entity, entity.level(),
                                                point, 1.2, true, true, false);
                                // At most one shatter per tick, even if several contacts were
                                // crossed.
                                return;
                        }
                }
        }
}
