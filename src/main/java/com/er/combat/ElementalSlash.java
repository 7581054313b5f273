package com.er.combat;

import com.er.status.ERNetwork;
import com.er.vfx.Sfx;
import com.er.vfx.effect.AimLock;
import com.er.vfx.effect.Bursts;
import com.er.vfx.effect.WeaponDirection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * An elemental slash: a flat arc in front of the caster whose targets take a burst hit,
 * with a wake, keyed by the {@link ArtVariants.ArtSchool}, drawn on the clients over
 * {@link SlashMessage}.
 */
public final class ElementalSlash {
        private ElementalSlash() {}

        /** The wake key for an art school; "default" when there is none. */
        public static String wakeKey(ArtVariants.ArtSchool school) {
                // Every school has a key, so the switch needs no default branch.
                if (school == null) return "default";
                return switch (school) {
                        case FIRE -> "fiery";
                        case FROST -> "frosty";
                        case VOID -> "dark";
                        case HOLY -> "holy";
                        case DEEP -> "occult";
                        case DEATH -> "bloody";
                        case GALE -> "poisonous";
                        case STORM -> "storm";
                        case MOON -> "magic";
                };
        }

        /**
         * Starts the wake: every tracking client and the caster are told to draw it.
         * Server-side only.
         */
        public static void begin(LivingEntity caster, String wakeKey, int ticks) {
                // Only the server sends the wake message.
                if (caster == null || caster.level().isClientSide) return;
                ERNetwork.sendToTrackingAndSelf(
                                caster, new SlashMessage(caster.getId(), wakeKey, ticks));
        }

        /**
         * The sweep itself: every target between {@code past} and {@code reach} (horizontally)
         * inside the arc around the caster's aim takes a hit, then the sweep sound plays,
         * lower-pitched when something was struck.
         */
        public static void sweep(ServerLevel level, LivingEntity caster, double reach,
                        double past, double arcDegrees, float damage) {
                WeaponDirection.run(caster, () -> {
                        // The sweep starts at 55% of the caster's height; targets are measured
                        // from their mid-height.
                        Vec3 eye = caster.position().add(0.0, caster.getBbHeight() * 0.55, 0.0);
                        Vec3 look = AimLock.lookOr(caster);
                        Vec3 flat = new Vec3(look.x, 0.0, look.z);
                        // When looking almost straight up or down there is no horizontal aim, so
                        // +X is used to keep normalize from dividing by zero.
                        if (flat.lengthSqr() < 1.0e-6) flat = new Vec3(1.0, 0.0, 0.0);
                        flat = flat.normalize();
                        // Half the arc on either side of the aim. Example: 90 degrees gives cos 45
                        // ≈ 0.707, so targets more than 45° off the aim are skipped.
                        double cosHalf = Math.cos(Math.toRadians(arcDegrees * 0.5));
                        int struck = 0;

                        for (LivingEntity target : Bursts.targets(level, caster, eye, reach)) {
                                Vec3 d = target.position()
                                                .add(0.0, target.getBbHeight() * 0.5, 0.0)
                                                .subtract(eye);
                                Vec3 df = new Vec3(d.x, 0.0, d.z);
                                double dist = df.length();
                                if (dist < past) continue;
                                // Half the target's width is added so a wide target whose centre
                                // is just past reach still counts.
                                if (dist > reach + target.getBbWidth() * 0.5) continue;
                                // Uses horizontal direction only, so height differences do not
                                // narrow the arc.
                                if (df.normalize().dot(flat) < cosHalf) continue;
                                Bursts.hit(level, caster, target.position()
                                                .add(0.0, target.getBbHeight() * 0.5, 0.0), 0.6, damage);
                                struck++;
                        }
                        Sfx.play(level, caster.getX(), caster.getY(), caster.getZ(),
                                        SoundEvents.PLAYER_ATTACK_SWEEP,
                                        SoundSource.PLAYERS, 1.2f,
                                        struck > 0 ? 0.8f : 0.95f);
                });
        }
}
