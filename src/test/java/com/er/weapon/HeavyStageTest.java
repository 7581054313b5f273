/*
 * Checks how a greatsword heavy, started and released by two presses of the weapon-innate slot, is
 * tracked. WeaponHits.isHeavyAttack holds from the release until ModFixture.finish ends the clip.
 * ColossusStage.of climbs with charge time on the glintstone Lordsworn skin, and a grown stage
 * lengthens reach. start runs once for the class, and each test builds its own player in the level
 * field.
 */
package com.er.weapon;

import static com.er.ModFixture.finish;
import static com.er.ModFixture.press;
import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavyStageTest {
    /**
     * JUnit makes a new instance per test by default, so each test gets a fresh level.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void aPlayingHeavyCountsUntilItEnds() {
        ServerPlayerPatch patch = ModFixture.player(level, KNIGHTS_GREATSWORD.get(), null);
        press(patch, SkillSlots.WEAPON_INNATE);
        level.tick(4);
        // The second press releases the charge after four ticks.
        press(patch, SkillSlots.WEAPON_INNATE);
        level.tick();
        assertTrue(WeaponHits.isHeavyAttack(patch.getOriginal()));
        finish(patch);
        assertFalse(WeaponHits.isHeavyAttack(patch.getOriginal()));
    }

    @Test
    void colossusStageClimbsWithTheCharge() {
        ServerPlayerPatch patch = ModFixture.player(level, findSkin(LORDSWORNS_GREATSWORD.get(), WeaponProperty.GLINTSTONE), null);
        var player = patch.getOriginal();
        press(patch, SkillSlots.WEAPON_INNATE);
        int[] stages = new int[17];
        // stages[t] is read before each tick, so it is the stage after t ticks of charging; the
        // expected table shows stage 1 from tick 4 and stage 2 at tick 16.
        for (int t = 0; t <= 16; t++, level.tick()) stages[t] = ColossusStage.of(player);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2}, stages);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertEquals(2, ColossusStage.of(player), "the released heavy strikes at its charge's stage");
        finish(patch);
        press(patch, SkillSlots.WEAPON_INNATE);
        // Five ticks fall between the tick-4 and tick-16 thresholds above, so the release strikes
        // at stage 1.
        level.tick(5);
        press(patch, SkillSlots.WEAPON_INNATE);
        assertEquals(1, ColossusStage.of(player), "a shorter charge strikes lower");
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
        // A charge of 0 means a basic attack from the combo slot; otherwise the innate slot is
        // pressed, charged for chargeTicks and pressed again.
        SkillSlot slot = chargeTicks == 0 ? SkillSlots.COMBO_ATTACKS : SkillSlots.WEAPON_INNATE;
        press(patch, slot);
        if (chargeTicks > 0) {
            level.tick(chargeTicks);
            press(patch, slot);
        }
        finish(patch);
        // Any lost health counts as reaching the mob 5.5 blocks ahead.
        return mob.getHealth() < mob.getMaxHealth();
    }

    @Test
    void aGrownColossalStrikeReachesWhatItsFirstStageMisses() {
        Item glintstone = findSkin(ASTORA_COLOSSAL_GREATSWORD.get(), WeaponProperty.GLINTSTONE);
        assertFalse(reaches(glintstone, 0));
        // Sixteen ticks of charge reach stage 2 per the table in the previous test.
        assertTrue(reaches(glintstone, 16));
        assertFalse(reaches(ASTORA_COLOSSAL_GREATSWORD.get(), 16), "an ungrowing blade keeps its reach");
    }
}
