/*
 * Checks on-hit and on-dodge rules of weapon properties in a level shared within each test.
 * Colossus heavies add 20% to melee hits only. An occult blade restores the rally pool once per
 * cooldown, and a sharp blade grants strength on a dodge's first tick. A raw weapon's holder gains
 * strength when hit, while a refined weapon's holder does not. start registers the mod once before
 * any test.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class WeaponPropertyEventsTest {
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void colossusHeaviesHitTwentyPercentHarderInMeleeOnly() {
        LivingEntity attacker = ModFixture.spawn(level, 0, 0), victim = new LivingEntity(level);
        attacker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get()));
        // Outside a heavy, 5 damage takes the victim from 20 to 15.
        victim.hurt(attacker.damageSources().mobAttack(attacker), 5F);
        assertEquals(15F, victim.getHealth(), 1e-4, "no bonus outside a heavy");
        ModFixture.patch(attacker).playAnimationSynchronized(GreatswordAnimations.HEAVY_ATTACK, 0F);
        victim.hurt(attacker.damageSources().mobAttack(attacker), 5F);
        // In a heavy the 5 becomes 6, taking 15 to 9.
        assertEquals(9F, victim.getHealth(), 1e-4);
        victim.hurt(attacker.damageSources().thrown(victim, attacker), 5F);
        // A thrown source counts as indirect, so the full 5 applies with no bonus: 9 to 4.
        assertEquals(4F, victim.getHealth(), 1e-4, "no bonus for an indirect hit");
    }

    @Test
    void anOccultBladesFullHitsRestoreTheRallyPoolOncePerCooldown() {
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.OCCULT), null);
        ServerPlayer player = patch.getOriginal();
        LivingEntity pastTheTip = ModFixture.spawn(level, 0, 3.7);
        // The player takes 10 first so there is missing health a restore could fill.
        player.hurt(player.damageSources().mobAttack(pastTheTip), 10F);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        assertTrue(pastTheTip.getHealth() < 20F);
        // Health stays at 10 although the far mob was hit.
        assertEquals(10F, player.getHealth(), 1e-4, "the naturally coated blade's buffer hit restores nothing");
        ModFixture.spawn(level, 0, 2);
        ModFixture.spawn(level, 0.5, 2);
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        // Two mobs 2 blocks ahead are both hit in one swing but restore only once: 10% of the pool
        // adds 1, taking 10 to 11.
        assertEquals(11F, player.getHealth(), 1e-4, "10% of the pool, once for the two blade hits within the cooldown");
    }

    @Test
    void aSharpBladeGivesStrengthOnTheFirstTickOfADodgeOnly() {
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.SHARP), null);
        ModFixture.press(patch, SkillSlots.DODGE);
        level.tick(21);
        // After 21 ticks the strength has 100 - 21 left, so it was given once at the dodge's start
        // and not reapplied.
        assertEquals(100 - 21, patch.getOriginal().getEffect(MobEffects.DAMAGE_BOOST).getDuration(), "not renewed while the dodge lasts");
    }

    @Test
    void aRawWeaponsHolderTakesStrengthFromAHitAndARefinedOnesDoesNot() {
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.KNIGHTS_GREATSWORD.get(), null);
        // Both mobs stand 2 blocks ahead, one on each side, so a single basic swing strikes both.
        LivingEntity raw = ModFixture.spawn(level, -0.5, 2), refined = ModFixture.spawn(level, 0.5, 2);
        raw.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.findSkin(ERItems.UCHIGATANA.get(), WeaponProperty.SIMPLE)));
        refined.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.findSkin(ERItems.UCHIGATANA.get(), WeaponProperty.REFINED)));
        ModFixture.press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        assertTrue(raw.hasEffect(MobEffects.DAMAGE_BOOST));
        // The refined mob lost 10 health, so its lack of strength is not from being missed.
        assertEquals(10F, refined.getHealth(), "struck too");
        assertFalse(refined.hasEffect(MobEffects.DAMAGE_BOOST));
    }
}
