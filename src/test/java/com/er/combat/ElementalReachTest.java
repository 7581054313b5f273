package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.ExternalHitPoise;
import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class ElementalReachTest {
    final ServerLevel level = new ServerLevel();

    /** A basic attack with the weapon, bare and then coated, at a mob on the blade and one just past its tip. */
    void swingBareThenCoated(Item weapon, double pastTheTip) {
        ServerPlayerPatch patch = ModFixture.player(level, weapon, null);
        LivingEntity near = ModFixture.spawn(level, 0, 2), far = ModFixture.spawn(level, 0, pastTheTip);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        assertEquals(20F, far.getHealth(), "beyond the bare blade");
        near.setHealth(20F);

        assertTrue(WeaponCoatings.apply(patch.getOriginal().getMainHandItem(), "holy", 0));
        float attack = (float) patch.getOriginal().getAttributeValue(Attributes.ATTACK_DAMAGE);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        assertEquals(20F - attack * 0.5F, near.getHealth(), 1e-4, "the blade's share");
        assertEquals(20F - attack * 0.5F, far.getHealth(), 1e-4, "struck once by the buffer, for its share");
        assertTrue(ExternalHitPoise.HITS.stream().anyMatch(hit -> hit.target() == far && hit.attacker() == patch.getOriginal()));
    }

    @Test
    void aCoatedBladeHitsForItsShareAndItsBufferStrikesPastTheTip() {
        ModFixture.start();
        swingBareThenCoated(ERItems.ZWEIHANDER.get(), 3.5);
        swingBareThenCoated(ERItems.KNIGHTS_GREATSWORD.get(), 3.7);
    }
}
