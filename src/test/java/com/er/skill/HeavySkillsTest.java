/*
 * Checks the greatsword's held heavy skill on the server. A first press of the innate slot starts
 * a charge clip, and a second press releases the strike, which carries the ticks charged.
 * Sprinting, grip, taking damage and nearby mobs change what happens. Each case builds a player
 * patch through ModFixture, presses with press, advances time with level.tick, and reads the clip
 * the server animation player is running.
 */
package com.er.skill;

import static com.er.ModFixture.press;
import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.er.ModFixture;
import com.er.gameasset.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavySkillsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh level.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void heldChargeReleasesTheAttackWithItsCharge() {
        ServerPlayerPatch patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        var playing = patch.getServerAnimator().animationPlayer;
        // press is called once to begin holding the skill and once more to release it.
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.HEAVY_CHARGE, playing.getAnimation());
        level.tick(16);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.HEAVY_ATTACK, playing.getAnimation());
        assertFalse(patch.isHoldingSkill(ERSkills.GREATSWORD_HEAVY));
        // The release stores 16 charging ticks, the number ticked between the two presses, as a
        // synched variable on HEAVY_ATTACK.
        assertEquals(16, patch.getAnimator().getVariables().get(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), GreatswordAnimations.HEAVY_ATTACK).orElseThrow());
        // The heavy strike's poise multiplier is registered under the clip's name as 3.6.
        assertEquals(3.6, PoiseAttackMultipliers.get(GreatswordAnimations.HEAVY_ATTACK.registryName()));
        // the next heavy is the second one; released before its minimum charge, it waits for that charge
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.SECOND_CHARGE, playing.getAnimation());
        level.tick();
        press(patch, SkillSlots.WEAPON_INNATE);
        // One tick was charged before the release. Two ticks after it the charge clip is still
        // playing, and on the next tick the strike begins. Four ticks in all pass before
        // SECOND_HEAVY_ATTACK plays.
        level.tick(2);
        assertSame(GreatswordAnimations.SECOND_CHARGE, playing.getAnimation());
        level.tick();
        assertSame(GreatswordAnimations.SECOND_HEAVY_ATTACK, playing.getAnimation());
        // a sprinting press plays the run heavy at once, and its release does nothing
        patch.getOriginal().setSprinting(true);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.RUN_HEAVY, playing.getAnimation());
        patch.getOriginal().setSprinting(false);
        // The second press of a run heavy is a release, and it neither replaces the clip nor
        // leaves the skill held.
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.RUN_HEAVY, playing.getAnimation());
        assertFalse(patch.isHoldingSkill(ERSkills.GREATSWORD_HEAVY));
        // one-handed the one-handed clips, in power stance the power-stance ones
        ServerPlayerPatch oneHanded = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), UCHIGATANA.get());
        ServerPlayerPatch powerstance = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), KNIGHTS_GREATSWORD.get());
        oneHanded.getOriginal().setSprinting(true);
        powerstance.getOriginal().setSprinting(true);
        press(oneHanded, SkillSlots.WEAPON_INNATE);
        press(powerstance, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.OH_RUN_HEAVY, oneHanded.getServerAnimator().animationPlayer.getAnimation());
        assertSame(GreatswordAnimations.PS_RUN_HEAVY, powerstance.getServerAnimator().animationPlayer.getAnimation());
    }

    @Test
    void anEarlyReleaseIsDroppedWhenTheChargerIsHurt() {
        ServerPlayerPatch patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        LivingEntity mob = ModFixture.spawn(level, 0, 1);
        press(patch, SkillSlots.WEAPON_INNATE);
        level.tick();
        // Releasing after one tick is early, so the strike is still waiting for its charge. The
        // hurt then lands during that wait.
        press(patch, SkillSlots.WEAPON_INNATE);
        patch.getOriginal().hurt(mob.damageSources().mobAttack(mob), 1F);
        level.tick(10);
        assertFalse(patch.isHoldingSkill(ERSkills.GREATSWORD_HEAVY));
        // Ten ticks after the hurt, no clip is playing and the skill is not held, so the waiting
        // strike never ran.
        assertNull(patch.getServerAnimator().animationPlayer.getAnimation(), "the charge was dropped, and nothing struck");
    }

    @Test
    void aHeldChargePullsNeighboursInAndItsStrikeDoesNot() {
        ServerPlayerPatch patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        // The mob starts two blocks from the player along x.
        LivingEntity near = ModFixture.spawn(level, 2, 0);
        press(patch, SkillSlots.WEAPON_INNATE);
        level.tick(5);
        // During the five held ticks the charge drew the mob toward the player, so its x has
        // fallen below 2.
        assertTrue(near.getX() < 2);
        press(patch, SkillSlots.WEAPON_INNATE);
        // The mob's motion is zeroed after the release and is still zero a tick later, which shows
        // the strike adds no pull.
        near.setDeltaMovement(Vec3.ZERO);
        level.tick();
        assertEquals(Vec3.ZERO, near.getDeltaMovement());
    }
}
