package com.er.combat;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Links a buffered left-hand click into the chain: a click made while a basic attack could not
 * start ({@link LeftHandCombat#PENDING}) is replayed on the first tick one can, until it lapses.
 */
public final class DashComboLink {
    private DashComboLink() {}

    @SubscribeEvent
    public static void onPlayerTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Long until = LeftHandCombat.PENDING.get(player.getUUID());
        if (until == null) return;
        if (player.level().getGameTime() > until) {
            LeftHandCombat.PENDING.remove(player.getUUID());
            return;
        }
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch != null && patch.getEntityState().canBasicAttack()) LeftHandCombat.attack(player);
    }
}
