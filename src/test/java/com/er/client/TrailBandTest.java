package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class TrailBandTest {
    private static final TrailInfo PLAIN = TrailInfo.PREVIEWER_DEFAULT_TRAIL;

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    private static LivingEntityPatch<LocalPlayer> wielder(ItemStack stack) {
        LocalPlayer player = new LocalPlayer(new ClientLevel());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return new LivingEntityPatch<>(player);
    }

    @Test
    void aFireCoatingTurnsTheTrailIntoALongerFireGlow() {
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        assertTrue(WeaponCoatings.apply(blade, "FIRE", 0));
        TrailInfo fire = TrailBand.rebuild(PLAIN, wielder(blade), null);

        assertEquals("er_animations:textures/particle/trail/glow.png", fire.texturePath().toString());
        assertEquals(252 / 255f, fire.rCol(), 1e-6);
        assertEquals(173 / 255f, fire.gCol(), 1e-6);
        // the end moves 1 block (the plain reach buffer) further along the blade
        Vec3 along = PLAIN.end().subtract(PLAIN.start()).normalize();
        assertEquals(0, fire.end().distanceTo(PLAIN.end().add(along)), 1e-9);
        // a coated trail takes the glow tier's lifetime and alpha (default tier for an unclassified move)
        assertEquals(8, fire.trailLifetime());
        assertEquals(0.8f, TrailBand.alphaFor(fire, wielder(blade), null));
    }

    @Test
    void anUncoatedBladeKeepsItsTrail() {
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        assertEquals(PLAIN, TrailBand.rebuild(PLAIN, wielder(blade), null));
        // an expired coating counts as none
        WeaponCoatings.apply(blade, "FIRE", -WeaponCoatings.DURATION);
        assertEquals(PLAIN, TrailBand.rebuild(PLAIN, wielder(blade), null));
    }
}
