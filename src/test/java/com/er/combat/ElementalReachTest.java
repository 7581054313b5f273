/*
 * Checks the extra reach a coating gives a blade. A coated swing hurts a near foe for only a share
 * of the attack damage, and a buffer past the tip strikes a farther foe once for the same share,
 * which is also passed to the poise addon with matching multipliers. A second sprinting heavy must
 * strike again foes that the first one struck. Each test starts the fixture and builds a player in
 * its own level, with an empty off hand.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.ExternalHitPoise;
import com.er.ModFixture;
import com.er.gameasset.TachiAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class ElementalReachTest {
    final ServerLevel level = new ServerLevel();

    @Test
    void aCoatedBladeHitsForItsShareAndItsBufferStrikesPastTheTip() {
        ModFixture.start();
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.ZWEIHANDER.get(), null);
        // The bare swing hits the near foe at 2 blocks ahead but not the far one at 3.5.
        LivingEntity near = ModFixture.spawn(level, 0, 2), far = ModFixture.spawn(level, 0, 3.5);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        assertEquals(20F, far.getHealth(), "beyond the bare blade");
        // Reset so that the coated swing's damage to the near foe can be read on its own.
        near.setHealth(20F);

        assertTrue(WeaponCoatings.apply(patch.getOriginal().getMainHandItem(), "holy", 0));
        float attack = (float) patch.getOriginal().getAttributeValue(Attributes.ATTACK_DAMAGE);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        // For an attack of 10, each foe would take 5: 20 - 10 * 0.5.
        assertEquals(20F - attack * 0.5F, near.getHealth(), 1e-4, "the blade's share");
        assertEquals(20F - attack * 0.5F, far.getHealth(), 1e-4, "struck once by the buffer, for its share");
        // HITS records the hits the poise addon received; the far foe's hit must come from this
        // player and carry 0.5 for both poise and stance.
        assertTrue(ExternalHitPoise.HITS.stream().anyMatch(hit -> hit.target() == far && hit.attacker() == patch.getOriginal()
                && hit.poiseMultiplier() == 0.5 && hit.stanceMultiplier() == 0.5), "the buffer's share reaches the poise addon");
    }

    @Test
    void aSecondRunHeavyStrikesWithBladeAndBufferWhatTheFirstStruck() {
        ModFixture.start();
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.DISMOUNTER.get(), null);
        assertTrue(WeaponCoatings.apply(patch.getOriginal().getMainHandItem(), "holy", 0));
        LivingEntity near = ModFixture.spawn(level, 0, 2), far = ModFixture.spawn(level, 0, 4);
        patch.getOriginal().setSprinting(true);
        for (int heavy = 0; heavy < 2; heavy++) {
            // Health is reset on each pass, so the second run heavy is judged alone and must hit
            // both foes for 5 again.
            near.setHealth(20F);
            far.setHealth(20F);
            ModFixture.press(patch, SkillSlots.WEAPON_INNATE);
            assertSame(TachiAnimations.RUN_HEAVY, patch.getServerAnimator().animationPlayer.getAnimation());
            ModFixture.press(patch, SkillSlots.WEAPON_INNATE);
            ModFixture.finish(patch);
            assertEquals(15F, near.getHealth(), 1e-4, "the blade strikes on run heavy " + heavy);
            assertEquals(15F, far.getHealth(), 1e-4, "the buffer strikes on run heavy " + heavy);
        }
    }
}
