package com.er.weapon;

import static com.er.ModFixture.finish;
import static com.er.ModFixture.press;
import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavyStageTest {
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void aPlayingHeavyCountsUntilItEnds() {
        LivingEntity attacker = ModFixture.spawn(level, 0, 0);
        var patch = ModFixture.patch(attacker);
        patch.playAnimationSynchronized(GreatswordAnimations.AUTO1, 0F);
        assertFalse(WeaponHits.isHeavyAttack(attacker));
        patch.playAnimationSynchronized(GreataxeAnimations.PS_RUN_HEAVY, 0F);
        assertSame(GreataxeAnimations.PS_RUN_HEAVY, HeavyAttacks.playing(patch.getAnimator()));
        assertTrue(WeaponHits.isHeavyAttack(attacker));
        finish(patch);
        assertFalse(WeaponHits.isHeavyAttack(attacker));
    }

    @Test
    void colossusStageClimbsWithTheCharge() {
        ServerPlayerPatch patch = ModFixture.player(level, findSkin(LORDSWORNS_GREATSWORD.get(), WeaponProperty.GLINTSTONE), null);
        var player = patch.getOriginal();
        press(patch, SkillSlots.WEAPON_INNATE);
        int[] stages = new int[17];
        for (int t = 0; t <= 16; t++, level.tick()) stages[t] = ColossusStage.of(player);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2}, stages);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertEquals(2, ColossusStage.of(player), "the released heavy strikes at its charge's stage");
        patch.getAnimator().getVariables().put(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), GreatswordAnimations.HEAVY_ATTACK, 5);
        assertEquals(1, ColossusStage.of(player));
        // the serpent blade strikes at its top stage whatever the charge; a plain blade never grows
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GREATSWORD_OF_SERPENT_HUNTING.get()));
        assertEquals(3, ColossusStage.of(player));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(KNIGHTS_GREATSWORD.get()));
        assertEquals(0, ColossusStage.of(player));
    }

    /** Whether a swing (a basic attack, or a heavy charged for the ticks) strikes a mob 5.5 blocks ahead. */
    boolean reaches(Item weapon, int chargeTicks) {
        ServerPlayerPatch patch = ModFixture.player(level, weapon, null);
        LivingEntity mob = ModFixture.spawn(level, 0, 5.5);
        SkillSlot slot = chargeTicks == 0 ? SkillSlots.COMBO_ATTACKS : SkillSlots.WEAPON_INNATE;
        press(patch, slot);
        if (chargeTicks > 0) {
            level.tick(chargeTicks);
            press(patch, slot);
        }
        finish(patch);
        return mob.getHealth() < mob.getMaxHealth();
    }

    @Test
    void aGrownColossalStrikeReachesWhatItsFirstStageMisses() {
        Item glintstone = findSkin(ASTORA_COLOSSAL_GREATSWORD.get(), WeaponProperty.GLINTSTONE);
        assertFalse(reaches(glintstone, 0));
        assertTrue(reaches(glintstone, 16));
        assertFalse(reaches(ASTORA_COLOSSAL_GREATSWORD.get(), 16), "an ungrowing blade keeps its reach");
    }
}
