package com.er.combat;

import com.er.gameasset.GreatswordAnimations;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.common.ComboAttacks;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Links a buffered left-hand click into the chain: a click made while a basic attack could not
 * start ({@link LeftHandCombat#PENDING}) is replayed on the first tick one can, until it lapses.
 * A dodge is a dash into the combo: its first tick opens the post-dodge sneak-attack window. A clip
 * marked with a combo entry (GreatswordAnimations.COMBO_ENTRY) sets where the basic combo continues.
 */
public final class DashComboLink {
    private DashComboLink() {}

    @SubscribeEvent
    public static void onPlayerTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        // With no patch, playing stays null and each branch below skips itself.
        AnimationPlayer playing = patch == null ? null : patch.getServerAnimator().animationPlayer;
        // The first tick of a dodge (its clock started from 0) marks the dodge.
        if (playing != null && playing.getAnimation() != null && playing.getAnimation().get() instanceof DodgeAnimation
                && playing.getPrevElapsedTime() == 0.0F) {
            // Feeds the SneakAttackTracker window, measured in game ticks from here.
            SneakAttackTracker.dodged(player.getUUID(), player.level().getGameTime());
        }
        // Once the clip's clock crosses its combo entry time, the next basic attack enters the combo
        // there: AUTO2 at the second hit; AUTO1, and BY_STANCE (the first hit of the combo of the
        // stance held then), at the first.
        SkillContainer basic = patch == null ? null : patch.getSkill(SkillSlots.COMBO_ATTACKS);
        StaticAnimation clip = playing == null || playing.getRealAnimation() == null ? null : playing.getRealAnimation().get();
        Float entryTime = clip == null ? null : clip.getProperty(GreatswordAnimations.COMBO_ENTRY_TIME).orElse(null);
        // Inclusive on prev and exclusive on elapsed, so it fires once. With an entry of 0.5, prev
        // 0.45 and elapsed 0.55 it fires; on the next tick prev is 0.55 and it stops.
        if (basic != null && entryTime != null
                && playing.getPrevElapsedTime() <= entryTime && entryTime < playing.getElapsedTime()) {
            // AUTO2 sets the counter to 1 (the second hit). Every other entry, or none, sets it to
            // 0.
            ComboAttacks.setComboCounter(basic, clip.getProperty(GreatswordAnimations.COMBO_ENTRY).orElse(null)
                    == GreatswordAnimations.ComboEntry.AUTO2 ? 1 : 0);
        }
        Long until = LeftHandCombat.PENDING.get(player.getUUID());
        if (until == null) return;
        // Strictly later. On the tick equal to until, the click can still replay.
        if (player.level().getGameTime() > until) {
            LeftHandCombat.PENDING.remove(player.getUUID());
            return;
        }
        // The entry is not cleared here; it waits for a tick where a basic attack can start.
        if (patch != null && patch.getEntityState().canBasicAttack()) LeftHandCombat.attack(player);
    }
}
