/*
 * Checks the server-side stance rules for a player holding two weapons. It covers which pairs
 * count as a mixed stance or a powerstance, and the flat poise and stance multipliers given to the
 * addon. It also covers the off-hand left-click chain and its stamina costs, the combo after a
 * dash, air attacks, and how a basic attack ends the heavy chain. The last tests check the damage
 * of powerstance swings. Each test makes a fresh player in the shared level through holding, and
 * press and finish drive a skill slot and run its clip out.
 */
package com.er.combat;

import static com.er.ModFixture.finish;
import static com.er.ModFixture.press;
import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.*;
import com.er.ModFixture;
import com.er.gameasset.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

@SuppressWarnings("rawtypes")
class StanceCombatTest {
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    /**
     * A null off item leaves the off hand empty.
     */
    ServerPlayerPatch holding(Item main, Item off) {
        return ModFixture.player(level, main, off);
    }

    @Test
    void flatPoiseAndStanceMultipliersReachedTheAddon() {
        // One row for each clip at the same index below: the poise multiplier first, then the
        // stance multiplier, both looked up by the clip's registry name.
        double[][] expected = {{0.72, 1.0}, {1.5, 1.5}, {1.2, 1.2}, {2.0, 2.0}, {1.68, 1.4}, {0.36, 0.5}};
        AnimationAccessor[] clips = {GreatswordAnimations.AUTO2, KatanaAnimations.JUMP, SwordAnimations.RUN_HEAVY,
                GreatswordAnimations.PS_AIR_HEAVY, KatanaAnimations.PS_AUTO4, SwordAnimations.PS_AUTO3};
        for (int i = 0; i < clips.length; i++) {
            assertEquals(expected[i][0], PoiseAttackMultipliers.get(clips[i].registryName()), clips[i].toString());
            assertEquals(expected[i][1], StanceAttackMultipliers.get(clips[i].registryName()), clips[i].toString());
        }
    }

    @Test
    void stancesFollowTheHeldPair() {
        Item gs = KNIGHTS_GREATSWORD.get(), katana = UCHIGATANA.get(), axe = GREATAXE.get();
        assertTrue(MixedStance.isActive(holding(gs, katana)));
        assertTrue(MixedStance.isActive(holding(gs, axe)), "a greataxe beside a greatsword is a mix");
        // A knight's greatsword with a claymore is no mix but a powerstance; beside a greataxe or
        // a katana it is no powerstance.
        assertFalse(MixedStance.isActive(holding(gs, CLAYMORE.get())));
        assertTrue(Powerstance.isDualWielding(holding(gs, CLAYMORE.get())));
        assertFalse(Powerstance.isDualWielding(holding(gs, axe)));
        assertFalse(Powerstance.isDualWielding(holding(gs, katana)));
    }

    @Test
    void leftClicksPlayTheOffHandChainAndPayStamina() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), UCHIGATANA.get());
        ServerPlayer player = patch.getOriginal();
        var playing = patch.getServerAnimator().animationPlayer;
        // Each click sends the left-attack message as a client would; clientPlayer, set next, is
        // the player the server takes as its sender.
        Runnable click = () -> PacketDistributor.sendToServer(LeftAttackMessage.INSTANCE);
        PacketDistributor.clientPlayer = player;
        click.run();
        assertSame(LeftHandAnimations.KA_AUTO1, playing.getAnimation());
        // After the first swing of the chain, 14 stamina is left.
        assertEquals(14F, patch.getStamina());
        // a click during the swing is buffered, and replayed on the first tick the swing allows
        click.run();
        level.tick();
        assertSame(LeftHandAnimations.KA_AUTO1, playing.getAnimation());
        for (int i = 0; i < 20 && playing.getAnimation() == LeftHandAnimations.KA_AUTO1; i++) level.tick();
        assertSame(LeftHandAnimations.KA_AUTO2, playing.getAnimation());
        // The buffered second swing cost 1: 14 to 13.
        assertEquals(13F, patch.getStamina());
        // sprinting plays the dash at its own cost, after which the chain resumes at its second swing
        finish(patch);
        player.setSprinting(true);
        click.run();
        assertSame(LeftHandAnimations.KA_DASH, playing.getAnimation());
        // The dash cost 3: 13 to 10.
        assertEquals(10F, patch.getStamina());
        finish(patch);
        player.setSprinting(false);
        click.run();
        assertSame(LeftHandAnimations.KA_AUTO2, playing.getAnimation());
        // in the air the jump swing pays the basic attack's air cost
        finish(patch);
        // Off the ground and rising at 0.2, the player counts as airborne for the next click.
        player.setOnGround(false);
        player.setDeltaMovement(new Vec3(0, 0.2, 0));
        click.run();
        assertSame(LeftHandAnimations.KA_JUMP, playing.getAnimation());
        // The jump swing cost 3: 10 to 7.
        assertEquals(7F, patch.getStamina());
    }

    @Test
    void aDashPastItsContactContinuesTheComboAtItsSecondHit() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), null);
        var playing = patch.getServerAnimator().animationPlayer;
        patch.getOriginal().setSprinting(true);
        press(patch, SkillSlots.COMBO_ATTACKS);
        // Sprinting turns the first basic attack into the dash.
        assertSame(GreatswordAnimations.DASH, playing.getAnimation());
        finish(patch);
        patch.getOriginal().setSprinting(false);
        press(patch, SkillSlots.COMBO_ATTACKS);
        assertSame(GreatswordAnimations.AUTO2, playing.getAnimation());
    }

    @Test
    void inTheAirASwordPlaysItsJumpAttackWhileAKatanaKeepsItsCombo() {
        for (Item weapon : new Item[] {LONG_SWORD.get(), UCHIGATANA.get()}) {
            ServerPlayerPatch patch = holding(weapon, null);
            patch.getOriginal().setOnGround(false);
            patch.getOriginal().setDeltaMovement(new Vec3(0, 0.2, 0));
            press(patch, SkillSlots.COMBO_ATTACKS);
            // The long sword turns to its jump attack in the air, while the katana plays its first
            // combo swing just as it would on the ground.
            assertSame(weapon == LONG_SWORD.get() ? SwordAnimations.JUMP : KatanaAnimations.AUTO1,
                    patch.getServerAnimator().animationPlayer.getAnimation());
        }
    }

    @Test
    void aBasicAttackEndsTheHeavyChainAndOpensWithTheSneakAttackAfterADodge() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), null);
        var playing = patch.getServerAnimator().animationPlayer;
        press(patch, SkillSlots.WEAPON_INNATE);
        // Two innate presses 16 ticks apart, run to the end, make up the heavy chain, which the
        // following basic attack ends.
        level.tick(16);
        press(patch, SkillSlots.WEAPON_INNATE);
        finish(patch);
        press(patch, SkillSlots.COMBO_ATTACKS);
        assertSame(GreatswordAnimations.AUTO1, playing.getAnimation());
        finish(patch);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(GreatswordAnimations.HEAVY_CHARGE, playing.getAnimation(), "the chain began again");
        // After a dodge and one tick, the first basic attack is the sneak attack rather than
        // AUTO1.
        press(patch, SkillSlots.DODGE);
        level.tick();
        press(patch, SkillSlots.COMBO_ATTACKS);
        assertSame(GreatswordAnimations.SNEAK_ATTACK, playing.getAnimation());
    }

    @Test
    void aPowerstanceSwingIsPricedFromBothWeapons() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), KNIGHTS_GREATSWORD.get());
        LivingEntity victim = ModFixture.spawn(level, 0, 2);
        press(patch, SkillSlots.COMBO_ATTACKS);
        assertSame(GreatswordAnimations.PS_AUTO1, patch.getServerAnimator().animationPlayer.getAnimation());
        finish(patch);
        // The hit must have landed: 10 per hand, 20 for both, times 0.75 makes 15.
        assertTrue(patch.isLastAttackSuccess());
        // each hand: 1 + the greatsword's 9; 0.75 of both
        assertEquals(20F - 15F, victim.getHealth(), 1e-4);
    }

    @Test
    void aTwoPhaseSwordSwingHalvesEachOfItsHits() {
        ServerPlayerPatch patch = holding(LONG_SWORD.get(), LONG_SWORD.get());
        // The victim stands 1.5 ahead, inside the sword's reach.
        LivingEntity victim = ModFixture.spawn(level, 0, 1.5);
        patch.getOriginal().setSprinting(true);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertSame(SwordAnimations.PS_RUN_HEAVY, patch.getServerAnimator().animationPlayer.getAnimation());
        // 8 per hand, 16 for both, times 0.75 is 12, times 1.2 is 14.4, split into two hits of
        // 7.2.
        finish(patch);
        // each hand: 1 + the long sword's 7; 0.75 of both, 1.2 for a heavy, and half of that for each of its two hits
        assertEquals(20F - 2 * 7.2F, victim.getHealth(), 1e-4);
    }
}
