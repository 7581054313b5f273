package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.WeaponArtAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class ArtEffectsTest {
    final ServerLevel level = new ServerLevel();

    LivingEntity spawn(double x, double z) {
        LivingEntity e = new LivingEntity(level);
        e.setPos(x, 0, z);
        level.addFreshEntity(e);
        return e;
    }

    @Test
    void strikeContactSweepsTheArcThrowsACrescentAndAnnouncesTheWakeOncePerCast() {
        ModFixture.start();
        ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(caster);
        ItemStack blade = new ItemStack(ERItems.CLAYMORE.get());
        caster.setItemInHand(InteractionHand.MAIN_HAND, blade);
        assertTrue(WeaponCoatings.apply(blade, "fiery", 0));
        LivingEntity inArc = spawn(2, 2), behind = spawn(0, -3), ahead = spawn(0, 8);
        float attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        var clip = EpicFightCapabilities.attach(caster, new ServerPlayerPatch(caster)).getAnimator().getPlayerFor(null);
        clip.setPlayAnimation(WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE);
        for (float t : new float[] {0.8F, 0.9F, 1.0F}) {
            clip.setElapsedTime(t);
            level.tick();
        }
        assertEquals(List.of(new SlashMessage(caster.getId(), "fiery", 12)), caster.connection.received);
        level.tick(8);
        assertEquals(20F - attack, inArc.getHealth(), 1e-4, "swept once");
        assertEquals(20F - attack, ahead.getHealth(), 1e-4, "by the crescent");
        assertEquals(20F, behind.getHealth());
    }
}
