/*
 * Changes EpicFight's basic combo attack on the server for weapons this mod handles, through three
 * hooks inside ComboAttacks.executeOnServer. At entry it resets the heavy chain for the attacker.
 * It then redirects the vertical velocity read so some weapons get the grounded combo in the air,
 * and redirects the combo lookup to swap in sneak or post-dodge attacks. Each hook first checks
 * ownsMainHand and the foreign stance, and falls back to the unmodified behaviour when a check
 * fails.
 */
package com.er.mixin;

import com.er.combat.HeavyChainTracker;
import com.er.combat.Powerstance;
import com.er.combat.SneakAttackTracker;
import com.er.compat.ConjuredBlades;
import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.ERWeapons;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.SwordAnimations;
import com.er.gameasset.TachiAnimations;
import com.er.item.KatanaItem;
import com.er.weapon.ColossalGreatsword;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.common.ComboAttacks;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

@Mixin(ComboAttacks.class)
public class BasicAttackMixin {

    /**
     * True when ERWeapons allows changes for the main-hand item or that item is a conjured host; a
     * null patch gives false, so every hook can pass a possibly null executor straight in.
     */
    private static boolean er_animations$ownsMainHand(PlayerPatch<?> patch) {
        return patch != null && (
                ERWeapons.allowsWeaponChanges(patch.getOriginal().getMainHandItem())
                || er_animations$isHost(patch));
    }

    /**
     * Category checks are null safe, because a player with no weapon capability may yield a null
     * capability here.
     */
    private static boolean er_animations$isGreatsword(CapabilityItem cap) {
        return cap != null && cap.getWeaponCategory() == CapabilityItem.WeaponCategories.GREATSWORD;
    }

    private static boolean er_animations$isSword(CapabilityItem cap) {
        return cap != null && cap.getWeaponCategory() == CapabilityItem.WeaponCategories.SWORD;
    }

    /**
     * Matches on the item class rather than the capability category, so a KatanaItem whose
     * capability reports SWORD passes both this and isSword.
     */
    private static boolean er_animations$isOurKatana(PlayerPatch<?> playerPatch) {
        return playerPatch != null
                && playerPatch.getOriginal().getMainHandItem().getItem() instanceof KatanaItem;
    }

    private static boolean er_animations$isHost(PlayerPatch<?> playerPatch) {
        return playerPatch != null && ConjuredBlades.isHost(playerPatch.getOriginal().getMainHandItem());
    }

    /**
     * Compares the style's string form with a fixed id; any RuntimeException from getStyle or
     * toString counts as not in that stance, so a faulty style cannot break the attack.
     */
    private static boolean er_animations$inForeignStance(CapabilityItem cap, PlayerPatch<?> playerPatch) {
        if (cap == null || playerPatch == null) return false;
        try {
            Style style = cap.getStyle(playerPatch);
            return style != null && "bks_weapon_arts:stance".equals(style.toString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean er_animations$isTachi(CapabilityItem cap) {
        return cap != null && cap.getWeaponCategory() == CapabilityItem.WeaponCategories.TACHI;
    }

    /**
     * Runs before EpicFight picks or plays the combo, so the chain is cleared on every basic
     * attack with a matching weapon.
     */
    @Inject(method = "executeOnServer", at = @At("HEAD"), remap = false)
    private void er_animations$resetHeavyChainOnAttack(SkillContainer container, CompoundTag args, CallbackInfo ci) {
        ServerPlayerPatch executor = container.getServerExecutor();
        if (!er_animations$ownsMainHand(executor)) return;
        CapabilityItem mainHand = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        // Sword-category weapons are included here, so any basic attack with them breaks a heavy
        // chain.
        if (er_animations$isGreatsword(mainHand) || er_animations$isSword(mainHand)
                || er_animations$isOurKatana(executor) || er_animations$isHost(executor)) {
            HeavyChainTracker.reset(executor.getOriginal().getUUID());
        }
    }

    // Report zero vertical motion for our greatswords, katanas and conjured hosts
    // so the grounded combo is chosen even while the player is airborne.
    @Redirect(method = "executeOnServer",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;y()D"))
    private double er_animations$groundComboWhileAirborne(Vec3 deltaMovement,
                                                        SkillContainer container,
                                                        CompoundTag args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        if (!er_animations$ownsMainHand(executor)) return deltaMovement.y();
        if (executor != null && er_animations$inForeignStance(
                executor.getHoldingItemCapability(InteractionHand.MAIN_HAND), executor))
            return deltaMovement.y();
        // Because && binds tighter than ||, this reads as greatsword, or (KatanaItem and not sword
        // category), or host. A KatanaItem with a sword capability therefore keeps its real
        // vertical speed.
        if (executor != null && (er_animations$isGreatsword(executor.getHoldingItemCapability(InteractionHand.MAIN_HAND))
                || er_animations$isOurKatana(executor)
                        && !er_animations$isSword(executor.getHoldingItemCapability(InteractionHand.MAIN_HAND))
                || er_animations$isHost(executor))) {
            // Plain swords (our swords are katana items too) are not included here, unlike in the
            // heavy chain reset.
            return 0.0;
        }
        return deltaMovement.y();
    }

    @Redirect(
        method = "executeOnServer",
        at = @At(
            value = "INVOKE",
            target = "Lyesman/epicfight/world/capabilities/item/CapabilityItem;getAutoAttackMotion(Lyesman/epicfight/world/capabilities/entitypatch/player/PlayerPatch;)Ljava/util/List;"
        ),
        remap = false
    )
    private List er_animations$swapInSneakAttack(CapabilityItem cap, PlayerPatch<?> pp,
            SkillContainer container, CompoundTag args) {
        // The original lookup runs first, so every early return hands back EpicFight's unmodified
        // list.
        List combo = cap.getAutoAttackMotion(pp);
        if (!er_animations$ownsMainHand(pp)) return combo;
        Player player = pp.getOriginal();
        if (er_animations$inForeignStance(cap, pp)) return combo;
        boolean isGreatsword = er_animations$isGreatsword(cap);
        boolean isOurKatana = er_animations$isOurKatana(pp);
        boolean isSword = er_animations$isSword(cap);

        // Conjured hosts supply their own sneak/post-dodge attack; never fall
        // through to the weapon movesets below when a host is held.
        ConjuredBlades.Host host = ConjuredBlades.hostOf(player.getMainHandItem());
        // A host with a null or empty combo skips this branch. The weapon branch below also
        // requires a non-empty combo, so the list is returned unchanged.
        if (host != null && combo != null && !combo.isEmpty()) {
            Object hostLunge = host.sneakAttack(player, player.getMainHandItem());
            // A host that offers no sneak attack keeps its normal combo.
            if (hostLunge == null) return combo;
            // sneakSwaps lets a host opt out of the crouch swap while keeping the post-dodge swap.
            boolean hostSneaking = host.sneakSwaps() && player.isCrouching();
            boolean hostPostDodge = SneakAttackTracker.inPostDodgeWindow(
                    player.getUUID(), player.level().getGameTime());
            // Crouching is checked before post-dodge, so it wins when both hold. Every slot is
            // replaced, so a three-hit combo becomes three lunges.
            if (hostSneaking) {
                List swapped = new ArrayList<>(combo);
                for (int i = 0; i < swapped.size(); i++) swapped.set(i, hostLunge);
                return swapped;
            }
            if (hostPostDodge) {
                // Copies before editing, so the list from getAutoAttackMotion is never written to.
                // Only slot 0 changes: the first hit after a dodge is the lunge, and the rest of
                // the combo follows.
                List swapped = new ArrayList<>(combo);
                swapped.set(0, hostLunge);
                return swapped;
            }
            return combo;
        }

        if ((isGreatsword || isOurKatana || isSword) && combo != null && !combo.isEmpty()) {
            boolean sneaking = player.isCrouching();
            boolean postDodge = SneakAttackTracker.inPostDodgeWindow(
                    player.getUUID(), player.level().getGameTime());
            Object sneakAnim;
            // Branch order matters. Greataxe and tachi are tested by item, sword before katana by
            // capability, then colossal, with plain greatswords as the fallback. An empty off hand
            // always picks the plain sneak attack. Otherwise the powerstance variant needs dual
            // wielding, or for swords and katanas a sword or tachi off-hand capability; any other
            // off-hand item picks the one-handed variant.
            if (ERWeapons.isGreataxe(player.getMainHandItem().getItem())) {
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? GreataxeAnimations.SNEAK_ATTACK
                        : Powerstance.isDualWielding(pp) ? GreataxeAnimations.PS_SNEAK_ATTACK
                        : GreataxeAnimations.OH_SNEAK_ATTACK;
            } else if (isSword) {
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? SwordAnimations.SNEAK_ATTACK
                        : er_animations$isSword(pp.getHoldingItemCapability(InteractionHand.OFF_HAND))
                        ? SwordAnimations.PS_SNEAK_ATTACK
                        : SwordAnimations.OH_SNEAK_ATTACK;
            } else if (isOurKatana) {
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? KatanaAnimations.SNEAK_ATTACK
                        : er_animations$isTachi(pp.getHoldingItemCapability(InteractionHand.OFF_HAND))
                        ? KatanaAnimations.PS_SNEAK_ATTACK
                        : KatanaAnimations.OH_SNEAK_ATTACK;
            } else if (ERWeapons.isTachi(player.getMainHandItem().getItem())) {
                // Tachi and colossal greatswords reuse the greatsword powerstance sneak attack
                // rather than a variant of their own.
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? TachiAnimations.SNEAK_ATTACK
                        : Powerstance.isDualWielding(pp) ? GreatswordAnimations.PS_SNEAK_ATTACK
                        : TachiAnimations.OH_SNEAK_ATTACK;
            } else if (ColossalGreatsword.is(player.getMainHandItem())) {
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? ColossalGreatswordAnimations.SNEAK_ATTACK
                        : Powerstance.isDualWielding(pp) ? GreatswordAnimations.PS_SNEAK_ATTACK
                        : ColossalGreatswordAnimations.OH_SNEAK_ATTACK;
            } else {
                sneakAnim = player.getOffhandItem().isEmpty()
                        ? GreatswordAnimations.SNEAK_ATTACK
                        : Powerstance.isDualWielding(pp) ? GreatswordAnimations.PS_SNEAK_ATTACK
                        : GreatswordAnimations.OH_SNEAK_ATTACK;
            }
            // Same crouch-over-dodge priority and slot rules as the host branch: crouching fills
            // every slot, post-dodge replaces only the first.
            if (sneaking) {
                List swapped = new ArrayList<>(combo);
                for (int i = 0; i < swapped.size(); i++) swapped.set(i, sneakAnim);
                return swapped;
            }
            if (postDodge) {
                List swapped = new ArrayList<>(combo);
                swapped.set(0, sneakAnim);
                return swapped;
            }
        }
        return combo;
    }
}
