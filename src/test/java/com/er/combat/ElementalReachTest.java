package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

class ElementalReachTest {
    final ServerLevel level = new ServerLevel();

    LivingEntity spawn(double x, double z) {
        return ModFixture.spawn(level, x, z);
    }

    @Test
    void coatedBladeHitsForItsShareAndItsBufferStrikesPastTheTipOncePerPhase() {
        ModFixture.start();
        LivingEntity attacker = spawn(0, 0), near = spawn(0, 2), far = spawn(0, 3.5);
        ItemStack blade = new ItemStack(ERItems.ZWEIHANDER.get());
        attacker.setItemInHand(InteractionHand.MAIN_HAND, blade);
        var patch = EpicFightCapabilities.attach(attacker, new LivingEntityPatch<>(attacker));
        var swing = GreatswordAnimations.AUTO1;
        near.hurt(new EpicFightDamageSource("mob", attacker, attacker, swing), 8F);
        assertTrue(WeaponCoatings.apply(blade, "holy", 0));
        near.hurt(new EpicFightDamageSource("mob", attacker, attacker, swing), 8F);
        assertEquals(8F, near.getHealth(), 1e-4, "8 uncoated, then 4");

        var collider = EpicFightCapabilities.getItemStackCapability(blade).getWeaponCollider();
        var hand = patch.getArmature().searchJointByName("Tool_R");
        assertEquals(List.of(near), collider.updateAndSelectCollideEntity(patch, swing.get(), 0.2F, 0.4F, hand, 1F));
        collider.updateAndSelectCollideEntity(patch, swing.get(), 0.4F, 0.5F, hand, 1F);
        float share = (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.5F;
        assertEquals(20F - share, far.getHealth(), 1e-4, "struck once for the reach share");
    }
}
