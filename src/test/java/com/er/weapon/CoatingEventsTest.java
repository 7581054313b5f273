/*
 * Checks the two ways a blade gets coated: the ercoat command run for an op against the main-hand
 * item, and a naturally fiery long sword skin held in both hands. WeaponCoatings.active is read
 * against the level's game time, so the ticks between checks decide whether a coating still
 * counts.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CoatingEventsTest {
    @Test
    void ercoatCoatsTheMainHandAndRefusesAnUncoatableItem() throws Exception {
        var commands = ModFixture.start().commands();
        ServerLevel level = new ServerLevel();
        ServerPlayer op = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(op);
        // Permission level 2 is passed so the command may run; execute returns 1 on success and 0
        // on refusal.
        CommandSourceStack source = new CommandSourceStack(level, op, 2);

        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.LONG_SWORD.get()));
        assertEquals(1, commands.execute("ercoat blood", source));
        assertTrue(WeaponCoatings.active(op.getMainHandItem(), level.getGameTime()));
        assertEquals(WeaponCoatings.Kind.BLOOD, WeaponCoatings.kind(op.getMainHandItem()));

        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.GREATAXE.get()));
        // The greataxe is refused: the command returns 0, the stack gets no kind, and the message
        // lands in the source's failures list.
        assertEquals(0, commands.execute("ercoat fire", source));
        assertNull(WeaponCoatings.kind(op.getMainHandItem()));
        assertEquals("This weapon cannot be coated.", source.failures.get(0).getString());
    }

    @Test
    void aNaturalWakeCoatsBothHeldBladesForThirtySeconds() {
        ModFixture.start();
        ServerLevel level = new ServerLevel();
        Item fiery = ERItems.findSkin(ERItems.LONG_SWORD.get(), WeaponProperty.FIERY);
        ServerPlayer player = ModFixture.player(level, fiery, fiery).getOriginal();
        // After 599 ticks both coatings still count; the 600th tick, thirty seconds at twenty
        // ticks per second, ends them.
        level.tick(599);
        assertTrue(WeaponCoatings.active(player.getMainHandItem(), level.getGameTime()));
        assertTrue(WeaponCoatings.active(player.getOffhandItem(), level.getGameTime()));
        level.tick();
        assertFalse(WeaponCoatings.active(player.getMainHandItem(), level.getGameTime()));
        assertFalse(WeaponCoatings.active(player.getOffhandItem(), level.getGameTime()));
    }
}
