/*
 * Checks how a weapon coating changes the trail of a greatsword swing on the client. The swing
 * helper plays the first light attack with a given blade for 30 ticks, drawing a frame after each
 * tick. It collects the trail's drawn vertices and notes whether any wake particle appeared. The
 * tests compare the ribbon's colour with the coating's colour, or with the clip's authored colour
 * when the blade is uncoated or its coating has expired.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.client.wake.BladeWakeParticle;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.TrailParticle;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class TrailsTest {
    /** What a swing showed: the ribbon's drawn vertices over its frames, and whether wake particles were shed. */
    private record Swing(List<float[]> ribbon, boolean woke) {}

    /** The local player swings the greatsword's first light attack with the blade, a frame drawn each tick. */
    private static Swing swing(ItemStack blade) {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        EpicFightCapabilities.getEntityPatch(mc.player, LivingEntityPatch.class).getAnimator().playAnimation(GreatswordAnimations.AUTO1, 0F);
        // Playing the clip must already have spawned a trail particle, and orElseThrow fails the
        // test if none is there; its render type picks out its buffer in each frame.
        TrailParticle trail = (TrailParticle) mc.particleEngine.particles.stream().filter(TrailParticle.class::isInstance).findFirst().orElseThrow();
        List<float[]> ribbon = new ArrayList<>();
        boolean woke = false;
        for (int tick = 0; tick < 30; tick++) {
            mc.tick();
            var drawn = mc.renderFrame(0F).particles().get(trail.getRenderType());
            // A frame may draw nothing under the trail's render type, so a missing buffer is
            // skipped rather than read.
            if (drawn != null) ribbon.addAll(drawn.vertices);
            // Once any tick has shown a wake particle, woke stays true for the rest of the swing.
            woke |= mc.particleEngine.particles.stream().anyMatch(BladeWakeParticle.class::isInstance);
        }
        assertFalse(ribbon.isEmpty(), "a ribbon was drawn");
        return new Swing(ribbon, woke);
    }

    @Test
    void aTrailTakesTheCoatingsColourAndShedsWakeParticles() {
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        assertTrue(WeaponCoatings.apply(blade, "FIRE", 0));
        Swing swing = swing(blade);
        // Elements 3 to 5 of each vertex are its red, green and blue, compared within 1e-6.
        for (float[] v : swing.ribbon()) assertArrayEquals(new float[] {252 / 255f, 173 / 255f, 63 / 255f}, new float[] {v[3], v[4], v[5]}, 1e-6f);
        assertTrue(swing.woke());
    }

    @Test
    void anUncoatedOrExpiredBladeKeepsTheClipsTrailAndShedsNothing() {
        TrailInfo authored = GreatswordAnimations.AUTO1.get().getProperty(ClientAnimationProperties.TRAIL_EFFECT).orElseThrow().get(0);
        ItemStack expired = new ItemStack(ERItems.FLAMBERGE.get());
        // Applied at time -DURATION, the full DURATION has already passed by game time 0, so this
        // coating counts as expired when the swing starts.
        WeaponCoatings.apply(expired, "FIRE", -WeaponCoatings.DURATION);
        for (ItemStack blade : List.of(new ItemStack(ERItems.FLAMBERGE.get()), expired)) {
            Swing swing = swing(blade);
            // Compared exactly, with no tolerance: an uncoated or expired blade must leave the
            // authored colour unchanged.
            for (float[] v : swing.ribbon()) assertArrayEquals(new float[] {authored.r(), authored.g(), authored.b()}, new float[] {v[3], v[4], v[5]});
            assertFalse(swing.woke());
        }
    }
}
