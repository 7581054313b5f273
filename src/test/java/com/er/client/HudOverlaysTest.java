/*
 * Renders the client HUD and checks its fills. Poison buildup and the rally band after damage
 * appear only for the logged-in player, and another server player's buildup and hurt add nothing.
 * Both players hold a blood-coated Flamberge.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.registry.ERItems;
import com.er.status.StatusBuildup;
import com.er.status.StatusType;
import com.er.weapon.PropertyAura;
import com.er.weapon.WeaponCoatings;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class HudOverlaysTest {
    private static List<Fill> hud() {
        return Minecraft.getInstance().renderFrame(0F).gui().fills;
    }

    /** Width of the drawn poison buildup bar; 0 when none is drawn. */
    private static int poisonBar() {
        // The bar is found by its colour: the poison tint with full alpha added, so 0x6BA33A
        // becomes 0xFF6BA33A. The widths of every fill in that colour are summed.
        int colour = 0xFF000000 | PropertyAura.colorOf(StatusType.POISON);
        return hud().stream().filter(f -> f.color() == colour).mapToInt(f -> f.x2() - f.x1()).sum();
    }

    /** A server player whose blood-coated blade gives it a rally pool when hurt. */
    private static ServerPlayer withBloodCoatedBlade(ServerPlayer player) {
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        WeaponCoatings.apply(blade, "BLOOD", 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        return player;
    }

    @Test
    void theHudShowsTheLocalPlayersBuildupAndRallyPoolNotAnotherPlayers() {
        ServerPlayer me = withBloodCoatedBlade(Client.join());
        ServerPlayer other = withBloodCoatedBlade(new ServerPlayer(new MinecraftServer(), me.serverLevel()));
        me.serverLevel().addFreshEntity(other);
        // With nothing built up and no damage taken, the HUD draws no fills at all, so any fill
        // that appears later comes from the steps below.
        assertEquals(List.of(), hud());
        StatusBuildup.add(other, null, StatusType.POISON, 4f, false);
        other.hurt(other.damageSources().magic(), 4f);
        assertEquals(List.of(), hud());

        StatusBuildup.add(me, null, StatusType.POISON, 4f, false);
        int pending = poisonBar();
        assertTrue(pending > 0);
        StatusBuildup.add(me, null, StatusType.POISON, 4f, false);
        assertTrue(poisonBar() > pending, "the bar fills as buildup grows");
        int shown = hud().size();
        me.hurt(me.damageSources().magic(), 4f);
        // Hurting the local player adds exactly one fill to what was already shown, so the poison
        // bar drawn before stays counted.
        assertEquals(shown + 1, hud().size(), "the rally band");
    }
}
