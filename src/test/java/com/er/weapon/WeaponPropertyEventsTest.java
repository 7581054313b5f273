package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class WeaponPropertyEventsTest {
    @Test
    void colossusHeaviesHitTwentyPercentHarderInMeleeOnly() {
        ModFixture.start();
        ServerLevel level = new ServerLevel();
        LivingEntity attacker = ModFixture.spawn(level, 0, 0), victim = new LivingEntity(level);
        attacker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get()));
        victim.hurt(attacker.damageSources().mobAttack(attacker), 5F);
        assertEquals(15F, victim.getHealth(), 1e-4, "no bonus outside a heavy");
        ModFixture.patch(attacker).playAnimationSynchronized(GreatswordAnimations.HEAVY_ATTACK, 0F);
        victim.hurt(attacker.damageSources().mobAttack(attacker), 5F);
        assertEquals(9F, victim.getHealth(), 1e-4);
        victim.hurt(attacker.damageSources().thrown(victim, attacker), 5F);
        assertEquals(4F, victim.getHealth(), 1e-4, "no bonus for an indirect hit");
    }
}
