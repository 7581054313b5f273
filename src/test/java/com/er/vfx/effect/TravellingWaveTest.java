/*
 * Drives a heavy attack of the serpent-hunting greatsword through a ticking level and checks the
 * wave it sends. At the contact tick nothing has happened yet; on the following ticks the mob
 * seven blocks ahead is hurt, deepslate spikes rise row by row and dripstone break sounds play. It
 * is struck only once, and all spikes sink away. The level field is shared by spawn, spikes and
 * the test, so every count reads the same world, and a second swingToContact shows each cast sends
 * its own wave.
 */
package com.er.vfx.effect;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import com.er.vfx.entity.SpikeEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class TravellingWaveTest {
    static final SoundEvent STONE = SoundEvents.DRIPSTONE_BLOCK_BREAK;
    final ServerLevel level = new ServerLevel();

    LivingEntity spawn(double z) {
        return ModFixture.spawn(level, 0, z);
    }

    /**
     * Counts only spike entities whose block id is deepslate, so the mobs and caster in the level
     * never add to the count.
     */
    long spikes() {
        return level.getAllEntities().stream()
                .filter(e -> e instanceof SpikeEntity s && s.getBlockId().equals("minecraft:deepslate")).count();
    }

    /** Plays the heavy and ticks until the tick its clock crosses contact. */
    static void swingToContact(LivingEntityPatch<?> patch) {
        patch.playAnimationSynchronized(GreatswordAnimations.HEAVY_ATTACK, 0F);
        float contact = GreatswordAnimations.HEAVY_ATTACK.get().phases[0].contact;
        while (patch.getAnimator().getPlayerFor(null).getElapsedTime() < contact) patch.getOriginal().level().tick();
    }

    @Test
    void eachColossusHeavyCastSendsAWaveRowByRowThatStrikesOnceAndRaisesSpikes() {
        ModFixture.start();
        LivingEntity caster = spawn(0), near = spawn(7), beyond = spawn(14), behind = spawn(-3);
        caster.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get()));
        LivingEntityPatch<?> patch = ModFixture.patch(caster);
        swingToContact(patch);
        assertEquals(20F, near.getHealth(), "rows 1-2 stop short");
        assertEquals(0, spikes(), "spikes wait out their delay");
        level.tick();
        float hit = 20F - near.getHealth();
        assertTrue(hit > 0F);
        // One tick past contact gives eight spikes, two rows of four.
        assertEquals(8, spikes(), "rows 1-2, four fangs each");
        level.tick(3);
        // Three more ticks bring it to 32, eight rows of four.
        assertEquals(32, spikes());
        assertEquals(List.of(STONE, STONE, STONE, STONE), level.playedSounds, "stone breaks on every second of rows 1-8");
        level.tick(40);
        // Forty more ticks leave the health where the first hit left it.
        assertEquals(20F - hit, near.getHealth(), 1e-4, "struck once");
        // The mobs at 14 and at -3 blocks each keep their full 20, summing to 40.
        assertEquals(40F, beyond.getHealth() + behind.getHealth());
        assertEquals(0, spikes(), "the fangs sink away");
        // the next cast of the same heavy sends a wave of its own
        swingToContact(patch);
        level.tick();
        assertTrue(near.getHealth() < 20F - hit);
    }
}
