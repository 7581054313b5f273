package com.er.weapon;

import static com.er.registry.ERItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.*;
import com.er.skill.ERSkills;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavyStageTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void aPlayingHeavyCountsUntilItEnds() {
        LivingEntity attacker = new LivingEntity(new Level(false));
        LivingEntityPatch<?> patch = EpicFightCapabilities.attach(attacker, new LivingEntityPatch<>(attacker));
        patch.playAnimationSynchronized(GreatswordAnimations.AUTO1, 0F);
        assertFalse(WeaponHits.isHeavyAttack(attacker));
        patch.playAnimationSynchronized(GreataxeAnimations.PS_RUN_HEAVY, 0F);
        assertSame(GreataxeAnimations.PS_RUN_HEAVY, HeavyAttacks.playing(patch.getAnimator()));
        assertTrue(WeaponHits.isHeavyAttack(attacker));
        patch.getAnimator().getPlayerFor(null).setElapsedTime(GreataxeAnimations.PS_RUN_HEAVY.get().getTotalTime());
        assertFalse(WeaponHits.isHeavyAttack(attacker));
    }

    @Test
    void colossusStageClimbsWithTheCharge() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new ServerLevel());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(findSkin(LORDSWORNS_GREATSWORD.get(), WeaponProperty.GLINTSTONE)));
        ServerPlayerPatch patch = EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
        SkillContainer slot = patch.setSkill(SkillSlots.WEAPON_INNATE, ERSkills.GREATSWORD_HEAVY);
        slot.requestCasting(patch, new CompoundTag());
        int[] stages = new int[17];
        for (int t = 0; t <= 16; t++, slot.update()) stages[t] = ColossusStage.of(player);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2}, stages);
        slot.requestCasting(patch, new CompoundTag());
        assertEquals(2, ColossusStage.of(player), "the released heavy strikes at its charge's stage");
        patch.getAnimator().getVariables().put(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), GreatswordAnimations.HEAVY_ATTACK, 5);
        assertEquals(1, ColossusStage.of(player));
        // the serpent blade strikes at its top stage whatever the charge; a plain blade never grows
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GREATSWORD_OF_SERPENT_HUNTING.get()));
        assertEquals(3, ColossusStage.of(player));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(KNIGHTS_GREATSWORD.get()));
        assertEquals(0, ColossusStage.of(player));
    }
}
