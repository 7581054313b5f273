package com.er.vfx.effect;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import com.er.vfx.entity.SpikeEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class TravellingWaveTest {
    final ServerLevel level = new ServerLevel();

    LivingEntity spawn(double z) {
        return ModFixture.spawn(level, 0, z);
    }

    long spikes() {
        return level.getAllEntities().stream()
                .filter(e -> e instanceof SpikeEntity s && s.getBlockId().equals("minecraft:deepslate")).count();
    }

    @Test
    void colossusHeavyContactSendsAWaveRowByRowThatStrikesOnceAndRaisesSpikes() {
        ModFixture.start();
        LivingEntity caster = spawn(0), near = spawn(7), beyond = spawn(14), behind = spawn(-3);
        caster.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get()));
        float attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        var clip = EpicFightCapabilities.attach(caster, new LivingEntityPatch<>(caster)).getAnimator().getPlayerFor(null);
        clip.setPlayAnimation(GreatswordAnimations.HEAVY_ATTACK);
        clip.setElapsedTime(GreatswordAnimations.HEAVY_ATTACK.get().phases[0].contact);
        level.tick();
        clip.setPlayAnimation(null);
        assertEquals(20F, near.getHealth(), "rows 1-2 stop short");
        assertEquals(0, spikes(), "spikes wait out their delay");
        level.tick();
        assertEquals(20F - attack, near.getHealth(), 1e-4);
        assertEquals(8, spikes(), "rows 1-2, four fangs each");
        level.tick(3);
        assertEquals(32, spikes());
        level.tick(40);
        assertEquals(20F - attack, near.getHealth(), 1e-4, "struck once");
        assertEquals(40F, beyond.getHealth() + behind.getHealth());
        assertEquals(0, spikes(), "the fangs sink away");
    }
}
