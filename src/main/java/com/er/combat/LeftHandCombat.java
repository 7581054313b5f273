package com.er.combat;

import com.er.gameasset.ERWeapons;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.LeftHandAnimations;
import com.er.mixin.BasicAttackAccessor;
import com.er.weapon.ColossalGreatsword;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * Left-hand basic attacks while {@link MixedStance} is active: the off-hand weapon's
 * family picks a combo chain ({@link LeftHandAnimations}, {@link GreataxeAnimations}),
 * situational clips (jump, sneak, dash) open the chain, and clicks made while a basic
 * attack cannot start are buffered in {@link #PENDING}.
 */
public final class LeftHandCombat {
        /**
         * Ticks after a swing during which the next click continues the chain; about 3 seconds at
         * 20 ticks a second.
         */
        private static final int COMBO_WINDOW_TICKS = 60;

        private LeftHandCombat() {}

        /** The next swing of a player's chain, and the tick the chain lapses. */
        private record Chain(int nextIndex, long expiresAt) {}

        /**
         * A plain HashMap, so it must only be touched from the server thread. Entries are never
         * removed; a stale chain is ignored once it lapses.
         */
        private static final Map<UUID, Chain> CHAINS = new HashMap<>();

        /** Whether the animation is a left-hand clip (its path contains "/lefthand/"). */
        public static boolean isLeftClip(AnimationManager.AnimationAccessor<?> animation) {
                if (animation == null) return false;
                ResourceLocation name = animation.registryName();
                return name != null && name.getPath().contains("/lefthand/");
        }

        /**
         * Basic attacks clicked while a basic attack could not start: the tick until which
         * each player's buffered click stays valid.
         */
        static final Map<UUID, Long> PENDING = new HashMap<>();
        /**
         * Example: a click at tick 100 stays buffered until tick 114.
         */
        private static final int BUFFER_TICKS = 14;

        public static void attack(ServerPlayer player) {
                ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(
                        player, ServerPlayerPatch.class);
                // Works only in Epic Fight mode, for non-spectators, with MixedStance active.
                if (patch == null || patch.getPlayerMode() != PlayerPatch.PlayerMode.EPICFIGHT
                                || player.isSpectator()
                                || !MixedStance.isActive(patch)) {
                        return;
                }
                long now = player.serverLevel().getGameTime();
                // A click that cannot start a basic attack now is buffered for a short while.
                if (!patch.getEntityState().canBasicAttack()) {
                        PENDING.put(player.getUUID(), now + BUFFER_TICKS);
                        return;
                }
                // A click that can start now clears any older buffered click.
                PENDING.remove(player.getUUID());

                AnimationManager.AnimationAccessor<ComboAttackAnimation>[] autos
                                = autosFor(patch);
                // A null result means the off-hand family has no chain, so nothing plays and no
                // stamina is spent.
                if (autos == null || autos.length == 0) {
                        return;
                }

                // A situational state (airborne / sneaking / sprinting) plays its own single clip.
                AnimationManager.AnimationAccessor<ComboAttackAnimation> situational
                                = situational(patch, player);
                // Stamina is paid before the chain state changes, so a click that cannot be paid
                // for leaves the chain as it was.
                if (!payStamina(patch, player, situational)) return;
                int index;
                if (situational != null) {
                        // After a situational clip, the chain continues from its second swing.
                        index = 1;
                        CHAINS.put(player.getUUID(), new Chain(index, now + COMBO_WINDOW_TICKS));
                } else {
                        Chain chain = CHAINS.get(player.getUUID());
                        // A lapsed or missing chain restarts at the first swing; the modulo guards
                        // against an index saved for a longer chain of another family.
                        index = (chain == null || now > chain.expiresAt()) ? 0 : chain.nextIndex();
                        index %= autos.length;
                        situational = autos[index];
                        // These families loop back to the second swing after the last one.
                        boolean loops = offFamily(patch) == OffhandFamily.SWORD
                                        || offFamily(patch) == OffhandFamily.CURVED
                                        || offFamily(patch) == OffhandFamily.GREATAXE;
                        // Example: a 3-swing sword chain runs 0, 1, 2, 1, 2, …; a greatsword runs
                        // 0 to 3 and wraps to 0.
                        int next = loops && index == autos.length - 1
                                        ? 1 : (index + 1) % autos.length;
                        CHAINS.put(player.getUUID(), new Chain(next, now + COMBO_WINDOW_TICKS));
                }
                patch.playAnimationSynchronized(situational, 0.0f);
        }

        /**
         * Spends the basic attack's cost: an ordinary swing pays the skill's default cost,
         * jump and dash clips pay the air/dash consumption from {@link BasicAttackAccessor}.
         * Creative players and players without a combo skill pay nothing.
         */
        private static boolean payStamina(ServerPlayerPatch patch, ServerPlayer player,
                        AnimationManager.AnimationAccessor<ComboAttackAnimation> situational) {
                // Creative players never pay, even when no skill is set.
                if (player.isCreative()) return true;
                SkillContainer container = patch.getSkill(
                        SkillSlots.COMBO_ATTACKS);
                Skill skill
                                = container == null ? null : container.getSkill();
                if (skill == null) return true;
                // A sneak clip is neither air nor dash, so it pays the default cost like a ground
                // swing.
                boolean air = isJump(situational), dash = isDash(situational);
                if (!air && !dash) {
                        return patch.consumeForSkill(skill, skill.getResourceType());
                }
                float amount = 0.0f;
                // A skill without the accessor makes air and dash clips cost 0 before
                // modification.
                if (skill instanceof BasicAttackAccessor accessor) {
                        amount = air ? accessor.er$airAttackConsumption() : accessor.er$dashAttackConsumption();
                }
                // Stamina costs are modified the same way Epic Fight modifies them.
                if (skill.getResourceType() == Skill.Resource.STAMINA) {
                        amount = patch.getModifiedStaminaConsume(amount);
                }
                return patch.consumeForSkill(skill, skill.getResourceType(), amount);
        }

        private static boolean isJump(AnimationManager.AnimationAccessor<ComboAttackAnimation> clip) {
                return clip != null && (clip.equals(LeftHandAnimations.GS_JUMP)
                                || clip.equals(LeftHandAnimations.KA_JUMP)
                                || clip.equals(LeftHandAnimations.SW_JUMP)
                                || clip.equals(LeftHandAnimations.CG_JUMP)
                                || clip.equals(LeftHandAnimations.TA_JUMP)
                                || clip.equals(GreataxeAnimations.LH_JUMP));
        }

        private static boolean isDash(AnimationManager.AnimationAccessor<ComboAttackAnimation> clip) {
                return clip != null && (clip.equals(LeftHandAnimations.GS_DASH)
                                || clip.equals(LeftHandAnimations.KA_DASH)
                                || clip.equals(LeftHandAnimations.SW_DASH)
                                || clip.equals(LeftHandAnimations.CG_DASH)
                                || clip.equals(LeftHandAnimations.TA_DASH)
                                || clip.equals(GreataxeAnimations.LH_DASH));
        }

        /** The off-hand weapon families that have their own left-hand chain. */
        private enum OffhandFamily { GREATSWORD, COLOSSAL, CURVED, KATANA, SWORD, GREATAXE }

        /**
         * The family of the off-hand weapon, or null when it has none: greataxes, colossal
         * greatswords and tachi items are matched by item, the rest by weapon category.
         */
        private static OffhandFamily offFamily(ServerPlayerPatch patch) {
                Item item = patch.getOriginal().getOffhandItem().getItem();
                // The greataxe check comes first, so it wins over both the colossal and tachi
                // matches.
                if (ERWeapons.isGreataxe(item)) return OffhandFamily.GREATAXE;
                return resolveFamily(ColossalGreatsword.is(item), ERWeapons.isTachi(item),
                                offCategory(patch));
        }

        /** Item matches win over the weapon category. */
        private static OffhandFamily resolveFamily(boolean colossal, boolean curved,
                        WeaponCategory category) {
                if (colossal) return OffhandFamily.COLOSSAL;
                if (curved) return OffhandFamily.CURVED;
                if (category == CapabilityItem.WeaponCategories.GREATSWORD) return OffhandFamily.GREATSWORD;
                if (category == CapabilityItem.WeaponCategories.TACHI) return OffhandFamily.KATANA;
                if (category == CapabilityItem.WeaponCategories.SWORD) return OffhandFamily.SWORD;
                return null;
        }

        /** The single situational clip: jump when airborne, else sneak, else dash when sprinting; null otherwise. */
        private static AnimationManager.AnimationAccessor<ComboAttackAnimation> situational(
                        ServerPlayerPatch patch, ServerPlayer player) {
                OffhandFamily family = offFamily(patch);
                if (family == null) return null;
                // Airborne: off the ground, out of water, and not yet falling fast.
                boolean airborne = !player.onGround() && !player.isInWater()
                                && player.getDeltaMovement().y() > -0.05;
                if (airborne) {
                        return switch (family) {
                                case KATANA -> LeftHandAnimations.KA_JUMP;
                                case GREATSWORD -> LeftHandAnimations.GS_JUMP;
                                case SWORD -> LeftHandAnimations.SW_JUMP;
                                case COLOSSAL -> LeftHandAnimations.CG_JUMP;
                                case CURVED -> LeftHandAnimations.TA_JUMP;
                                case GREATAXE -> GreataxeAnimations.LH_JUMP;
                        };
                }
                // Airborne comes before sneaking, and sneaking comes before sprinting.
                if (player.isShiftKeyDown()) {
                        return switch (family) {
                                case KATANA -> LeftHandAnimations.KA_SNEAK;
                                case GREATSWORD -> LeftHandAnimations.GS_SNEAK;
                                case SWORD -> LeftHandAnimations.SW_SNEAK;
                                case COLOSSAL -> LeftHandAnimations.CG_SNEAK;
                                case CURVED -> LeftHandAnimations.TA_SNEAK;
                                case GREATAXE -> GreataxeAnimations.LH_SNEAK;
                        };
                }
                return player.isSprinting() ? switch (family) {
                        case KATANA -> LeftHandAnimations.KA_DASH;
                        case GREATSWORD -> LeftHandAnimations.GS_DASH;
                        case SWORD -> LeftHandAnimations.SW_DASH;
                        case COLOSSAL -> LeftHandAnimations.CG_DASH;
                        case CURVED -> LeftHandAnimations.TA_DASH;
                        case GREATAXE -> GreataxeAnimations.LH_DASH;
                } : null;
        }

        /** The ground combo chain for the off-hand family. */
        @SuppressWarnings("unchecked")
        private static AnimationManager.AnimationAccessor<ComboAttackAnimation>[] autosFor(ServerPlayerPatch patch) {
                OffhandFamily family = offFamily(patch);
                if (family == null) return null;
                // The enum has no other values, so the switch needs no default. Each call builds a
                // new array.
                return switch (family) {
                        case KATANA -> new AnimationManager.AnimationAccessor[] {LeftHandAnimations.KA_AUTO1, LeftHandAnimations.KA_AUTO2, LeftHandAnimations.KA_AUTO3, LeftHandAnimations.KA_AUTO4, LeftHandAnimations.KA_AUTO5};
                        case GREATSWORD -> new AnimationManager.AnimationAccessor[] {LeftHandAnimations.GS_AUTO1, LeftHandAnimations.GS_AUTO2, LeftHandAnimations.GS_AUTO3, LeftHandAnimations.GS_AUTO4};
                        case SWORD -> new AnimationManager.AnimationAccessor[] {LeftHandAnimations.SW_AUTO1, LeftHandAnimations.SW_AUTO2, LeftHandAnimations.SW_AUTO3};
                        case COLOSSAL -> new AnimationManager.AnimationAccessor[] {LeftHandAnimations.CG_AUTO1, LeftHandAnimations.CG_AUTO2, LeftHandAnimations.CG_AUTO3};
                        case CURVED -> new AnimationManager.AnimationAccessor[] {LeftHandAnimations.TA_AUTO1, LeftHandAnimations.TA_AUTO2, LeftHandAnimations.TA_AUTO3};
                        case GREATAXE -> new AnimationManager.AnimationAccessor[] {GreataxeAnimations.LH_AUTO1, GreataxeAnimations.LH_AUTO2, GreataxeAnimations.LH_AUTO3};
                };
        }

        private static WeaponCategory offCategory(ServerPlayerPatch patch) {
                CapabilityItem cap = patch.getHoldingItemCapability(InteractionHand.OFF_HAND);
                // A missing capability gives a null category, so the family resolves to null.
                return cap == null ? null : cap.getWeaponCategory();
        }

}
