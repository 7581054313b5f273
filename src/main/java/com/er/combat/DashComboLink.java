package com.er.combat;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Links a buffered left-hand click into the chain: a click made while a basic attack could not
 * start ({@link LeftHandCombat#PENDING}) is replayed on the first tick one can, until it lapses.
 * A dodge is a dash into the combo: its first tick opens the post-dodge sneak-attack window.
 */
public final class DashComboLink {
    private DashComboLink() {}

    @SubscribeEvent
    public static void onPlayerTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        AnimationPlayer playing = patch == null ? null : patch.getServerAnimator().animationPlayer;
        // The first tick of a dodge (its clock has not moved yet) marks the dodge.
        if (playing != null && playing.getAnimation() != null && playing.getAnimation().get() instanceof DodgeAnimation
                && playing.getPrevElapsedTime() == 0.0F) {
            SneakAttackTracker.dodged(player.getUUID(), player.level().getGameTime());
        }
        Long until = LeftHandCombat.PENDING.get(player.getUUID());
        if (until == null) return;
        if (player.level().getGameTime() > until) {
            LeftHandCombat.PENDING.remove(player.getUUID());
            return;
        }
        if (patch != null && patch.getEntityState().canBasicAttack()) LeftHandCombat.attack(player);
    }
}
