/*
 * Rewrites the damage of Epic Fight hits dealt by a player on the server while a powerstance
 * animation plays. onIncomingDamage filters the event and asks powerstanceMultiplier which
 * animation is running: 1.2 for heavy, 1.0 for ordinary, 0 for none. It halves that for the sword
 * animations that isTwoPhaseSwordPs checks, then replaces the amount with multiplier × PER_HAND ×
 * the sum of both hands' strengths from weaponMeleeDamage. Every early return leaves the incoming
 * amount as it was.
 */
package com.er.combat;

import com.er.compat.ConjuredBlades;
import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.SwordAnimations;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public final class PowerstanceCombat {
    // share of each hand's weapon damage in a powerstance hit
    private static final double PER_HAND = 0.75;

    private PowerstanceCombat() {}

    /**
     * Fires for every living entity's incoming damage; only Epic Fight sources whose attacker is a
     * server-side player are rewritten.
     */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        DamageSource src = event.getSource();
        if (
            !(src instanceof EpicFightDamageSource)
        ) return;

        if (src.getEntity() instanceof Player player && !player.level().isClientSide) {
            ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);

            // Without a server player patch there is no animator to inspect, so the hit keeps its
            // normal amount.
            if (patch == null) return;
            // conjured blades price their own hits
            if (player instanceof ServerPlayer sp && ConjuredBlades.pricesHits(sp)) return;

            float mult = powerstanceMultiplier(patch);

            // Zero means no listed powerstance animation is playing, so ordinary attacks are not
            // rescaled.
            if (mult <= 0f) return;

            // each hand's weapon scales the hit
            double right = weaponMeleeDamage(player.getMainHandItem());
            // Each hand adds its own strength, so an empty offhand still adds the base 1.
            double left = weaponMeleeDamage(player.getOffhandItem());

            // two-phase sword swings land twice, so each hit takes half
            if (isTwoPhaseSwordPs(patch)) mult *= 0.5f;

            // The incoming amount is discarded, not scaled. Example: an ordinary hit with +6
            // attack damage in each hand gives 1.0 × 0.75 × (7 + 7) = 10.5, and a heavy hit gives
            // 1.2 × 0.75 × 14 = 12.6. Sword PS_RUN_HEAVY is both heavy and two-phase, so it gives
            // 0.6 × 0.75 × 14 = 6.3.
            event.setAmount((float)(mult * PER_HAND * (right + left)));
        }
    }

    /**
     * True while either sword animation is playing; PS_RUN_HEAVY appears here and in the heavy
     * list, so its 1.2 is halved.
     */
    private static boolean isTwoPhaseSwordPs(ServerPlayerPatch patch) {
        Animator animator = patch.getAnimator();

        return animator.getPlayer(SwordAnimations.PS_AUTO3).isPresent()
            || animator.getPlayer(SwordAnimations.PS_RUN_HEAVY).isPresent();
    }

    /**
     * The heavy list is checked first, so if an animation from both lists is present the 1.2 wins.
     */
    private static float powerstanceMultiplier(ServerPlayerPatch patch) {
        Animator animator = patch.getAnimator();

        // heavy powerstance attacks hit harder
        if (
            animator.getPlayer(GreatswordAnimations.PS_AIR_HEAVY).isPresent()
            || animator.getPlayer(GreatswordAnimations.PS_RUN_HEAVY).isPresent()
            || animator.getPlayer(ColossalGreatswordAnimations.PS_AIR_HEAVY).isPresent()
            || animator.getPlayer(ColossalGreatswordAnimations.PS_RUN_HEAVY).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_AIR_HEAVY).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_RUN_HEAVY).isPresent()
            || animator.getPlayer(SwordAnimations.PS_AIR_HEAVY).isPresent()
            || animator.getPlayer(SwordAnimations.PS_RUN_HEAVY).isPresent()
        ) return 1.2f;

        if (
            // ordinary powerstance attacks
            animator.getPlayer(GreatswordAnimations.PS_AUTO1).isPresent()
            || animator.getPlayer(GreatswordAnimations.PS_AUTO2).isPresent()
            || animator.getPlayer(GreatswordAnimations.PS_AUTO3).isPresent()
            || animator.getPlayer(GreatswordAnimations.PS_SNEAK_ATTACK).isPresent()
            || animator.getPlayer(ColossalGreatswordAnimations.PS_AUTO1).isPresent()
            || animator.getPlayer(ColossalGreatswordAnimations.PS_AUTO2).isPresent()
            || animator.getPlayer(ColossalGreatswordAnimations.PS_AUTO3).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_AUTO1).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_AUTO2).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_AUTO3).isPresent()
            || animator.getPlayer(GreataxeAnimations.PS_SNEAK_ATTACK).isPresent()
            || animator.getPlayer(SwordAnimations.PS_AUTO1).isPresent()
            || animator.getPlayer(SwordAnimations.PS_AUTO2).isPresent()
            || animator.getPlayer(SwordAnimations.PS_AUTO3).isPresent()
            || animator.getPlayer(SwordAnimations.PS_AUTO4).isPresent()
            || animator.getPlayer(SwordAnimations.PS_SNEAK_ATTACK).isPresent()
        ) return 1.0f;

        // No match yields 0, which the caller reads as "not a powerstance hit".
        return 0f;
    }

    // a hand's strength: base 1 plus the stack's main-hand attack damage modifiers
    private static double weaponMeleeDamage(net.minecraft.world.item.ItemStack stack) {
        // A one-element array lets the lambda add to a total, since it cannot assign to a local
        // variable.
        double[] bonus = {0d};

        // The main-hand slot is asked even for the offhand stack, so an offhand weapon counts its
        // modifiers as if it were wielded in the main hand.
        stack.forEachModifier(net.minecraft.world.entity.EquipmentSlot.MAINHAND,
            (attribute, modifier) -> {
                // Each matching modifier's amount is added as it stands, whatever its operation.
                if (attribute.value() == Attributes.ATTACK_DAMAGE.value()) bonus[0] += modifier.amount();
            });

        // A stack with no attack damage modifiers, such as an empty hand, yields exactly 1.
        return 1d + bonus[0];
    }
}
