package com.er.combat;

import com.er.client.MoveClass;
import com.er.config.ERConfig;
import com.er.vfx.effect.Bursts;
import com.er.weapon.SizedBox;
import com.er.weapon.WeaponCoatings;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/**
 * A coated weapon reaches past its blade: the hit box is widened by a configured
 * buffer, and entities caught only by the buffer take a share of the swing's damage,
 * passed on to {@link PoiseStanceIntegration#externalHit} when the hit lands.
 * While coated, the blade's own hits are scaled by the configured blade share.
 */
public final class ElementalReach {
        /**
         * Keyed by attacker UUID; a new struck set starts whenever the animation instance or its
         * phase changes or the clip plays anew (its clock runs back before {@code until}, the end
         * of the last sweep), so each play of a phase can strike a given entity at most once.
         */
        private record Track(AttackAnimation animation, AttackAnimation.Phase phase, float until, Set<Integer> struck) {}

        /** Per attacker: the entities the buffer already struck in the current animation phase. */
        private static final Map<UUID, Track> TRACKS = new ConcurrentHashMap<>();

        /** The reach buffer, in blocks, on top of the blade, from the config. */
        public static double reachBlocks() {
                return ERConfig.reachBonus();
        }

        /**
         * The reach for one move: a plain attack (or an unknown move) gets the base buffer,
         * any other move class gets the heavy buffer.
         */
        public static double reachBlocks(MoveClass move) {
                // A null move class falls back to the base buffer.
                return (move == null || move == MoveClass.ATTACK)
                                ? reachBlocks()
                                : ERConfig.reachBonusHeavy();
        }

        /** The share of the damage the current buffer hit deals (1 outside a buffer hit). */
        private static final ThreadLocal<Float> SHARE = ThreadLocal.withInitial(() -> 1.0F);

        private ElementalReach() {}

        /**
         * Scales Epic Fight melee hits from an attacker whose main-hand weapon is coated
         * by the configured blade share.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onBladeHit(LivingIncomingDamageEvent event) {
                // Only Epic Fight hits from a living attacker are considered.
                if (!(event.getSource() instanceof EpicFightDamageSource)) return;
                if (!(event.getSource().getEntity() instanceof LivingEntity hitter)) return;
                // A coated main-hand weapon deals only the blade share.
                if (WeaponCoatings.active(hitter.getMainHandItem(), hitter.level().getGameTime())) {
                        event.setAmount(event.getAmount() * ERConfig.bladeShare());
                }
        }

        /** The share the current buffer hit deals, read by {@link PoiseStanceIntegration}. */
        public static float currentShare() {
                // Outside strike this is 1, because strike resets it in a finally block and each
                // thread starts at 1.
                return SHARE.get();
        }

        /** The buffer's reach past the blade for this held weapon: 0 when the weapon is uncoated. */
        public static double bonusFor(ItemStack held, MoveClass move) {
                // Reads the coating without a game time, unlike the timed check in sweep.
                return (held == null || held.isEmpty() || !hasBuildup(held)) ? 0.0 : reachBlocks(move);
        }

        /** True while the weapon carries an active coating. */
        public static boolean hasBuildup(ItemStack held) {
                return WeaponCoatings.active(held);
        }

        /**
         * The buffer's sweep: the hit box is widened past the blade and queried again; every
         * living entity it cuts that the blade itself did not meet takes the buffer's share,
         * once per animation phase.
         */
        public static void sweep(LivingEntityPatch<?> patch, AttackAnimation animation,
                        float prevElapsedTime, float elapsedTime, Joint joint, float attackSpeed,
                        SizedBox box, List<Entity> inner) {
                // Buffer hits are dealt only on the logical server.
                if (patch == null || patch.getOriginal() == null || patch.isLogicalClient()) return;
                if (animation == null || box == null) return;

                LivingEntity attacker = patch.getOriginal();

                // The hand that is swinging decides which weapon's coating counts.
                boolean offHand = joint != null && "Tool_L".equals(joint.getName());
                ItemStack held = attacker.getItemInHand(
                                offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
                if (!WeaponCoatings.active(held, attacker.level().getGameTime())) return;

                // 0 for an uncoated weapon, the base reach for a plain attack, the heavy reach otherwise.
                double bonus = bonusFor(held, MoveClass.of(patch, animation.getAccessor()));
                // Zero or a negative configured reach disables the buffer.
                if (bonus <= 0.0) return;

                // The box is queried again over the same time window as the blade, widened by the
                // bonus.
                List<Entity> outer = box.extended(bonus).updateAndSelectCollideEntity(
                                patch, animation, prevElapsedTime, elapsedTime, joint, attackSpeed);

                AttackAnimation.Phase phase = animation.getPhaseByTime(elapsedTime);
                Track track = TRACKS.get(attacker.getUUID());
                // Identity comparison for the animation and phase; a replay of the same animation
                // object starts its clock again, so it starts a new struck set too.
                Set<Integer> struck = track == null || track.animation() != animation || track.phase() != phase
                                || prevElapsedTime < track.until() ? new HashSet<>() : track.struck();
                TRACKS.put(attacker.getUUID(), track = new Track(animation, phase, elapsedTime, struck));
                if (outer == null || outer.isEmpty()) return;

                // The blade's own take is not the buffer's: dedupe against the base sweep.
                Set<Integer> bladeStruck = new HashSet<>();
                if (inner != null) {
                        for (Entity entity : inner) bladeStruck.add(entity.getId());
                }

                for (Entity entity : outer) {
                        if (!(entity instanceof LivingEntity target)) continue;
                        if (target == attacker || !target.isAlive()) continue;
                        if (bladeStruck.contains(entity.getId())) continue;
                        // Allies and riders of the same vehicle are skipped before being recorded,
                        // so they can still be struck later in the phase if that changes.
                        if (attacker.isAlliedTo(target) || attacker.isPassengerOfSameVehicle(target)) continue;
                        // add returns false for an id already struck this phase; the id is
                        // recorded before the hit, so a hit that fails is not retried.
                        if (!track.struck().add(entity.getId())) continue;
                        strike(attacker, target, phase, ERConfig.reachShare());
                }
        }

        /**
         * One buffer hit: the attacker's attack damage, run through the phase's damage
         * modifier and scaled by the share. The {@link ThreadLocal} carries the share while
         * the hit resolves.
         */
        private static void strike(LivingEntity attacker, LivingEntity target,
                        AttackAnimation.Phase phase, float share) {
                // A zero or negative configured share means no buffer hit at all.
                if (share <= 0.0f) return;

                AttributeInstance attribute =
                                attacker.getAttribute(Attributes.ATTACK_DAMAGE);
                // An attacker without an attack damage attribute deals 0, and the hit is dropped
                // below.
                float full = attribute == null ? 0.0f : (float) attribute.getValue();

                Optional<ValueModifier> modifier =
                                phase == null
                                                ? Optional.empty()
                                                : phase.getProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER);
                if (modifier.isPresent()) {
                        // Example: base 6 damage with a phase modifier that doubles it gives 12; a
                        // share of 0.5 then deals 6.
                        full = ValueModifier.calculator()
                                        .attach(modifier.get()).getResult(full);
                }

                float damage = full * share;
                if (damage <= 0.0f) return;

                DamageSource source = Bursts.damage(attacker);

                // Invulnerability frames are cleared around the hit, and the share is
                // published only while the hit resolves.
                target.invulnerableTime = 0;
                SHARE.set(share);
                try {
                        // The poise hand-off runs only when hurt reports the hit landed.
                        if (target.hurt(source, damage)) {
                                PoiseStanceIntegration.externalHit(target, attacker, share, share);
                        }
                } finally {
                        // Reset in finally so an exception from hurt cannot leave the share set
                        // for later hits on this thread.
                        SHARE.set(1.0f);
                }
                target.invulnerableTime = 0;
        }
}
