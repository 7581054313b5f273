package com.er.skill;

import static com.er.registry.ERItems.*;
import static com.er.skill.ERSkills.*;
import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.er.ModFixture;
import com.er.gameasset.*;
import com.er.weapon.HeavyAttacks;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavySkillsTest {
    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    static ServerPlayerPatch holding(Item main, Item off) {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new ServerLevel());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(main));
        if (off != null) player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(off));
        return EpicFightCapabilities.attach(player, new ServerPlayerPatch(player));
    }

    @Test
    void sevenHeavySkillsRegisterWithTheirClipSets() {
        Item gs = KNIGHTS_GREATSWORD.get();
        var two = holding(gs, null);
        var one = holding(gs, UCHIGATANA.get());
        var ps = holding(gs, gs);
        for (var holder : List.of(GREATSWORD_HEAVY_HOLDER, GREATAXE_HEAVY_HOLDER, CLAYMORE_THRUST_HOLDER,
                COLOSSAL_THRUST_HOLDER, TACHI_HEAVY_HOLDER, KATANA_THRUST_HOLDER, SWORD_THRUST_HOLDER)) {
            assertSame(holder.get(), BuiltInRegistries.registry(EpicFightRegistries.Keys.SKILL).get(holder.getId()));
            assertSame(Skill.ActivateType.HELD, holder.get().getActivateType());
            for (var c : List.of(holder.get().clipsFor(two), holder.get().clipsFor(one), holder.get().clipsFor(ps))) {
                String what = c.toString();
                assertTrue(Stream.of(c.charge(), c.secondCharge()).allMatch(Objects::nonNull), what);
                // every attack the skill plays counts as a heavy; only the run and air heavies are instant
                assertTrue(Stream.of(c.attack(), c.secondAttack(), c.runHeavy(), c.airHeavy()).allMatch(HeavyAttacks::is), what);
                assertTrue(HeavyAttacks.isInstant(c.runHeavy()) && HeavyAttacks.isInstant(c.airHeavy()) && !HeavyAttacks.isInstant(c.attack()), what);
            }
        }
        assertSame(ColossalGreatswordAnimations.OH_THRUST, COLOSSAL_THRUST_HOLDER.get().clipsFor(one).secondAttack());
        assertEquals(6, COLOSSAL_THRUST_HOLDER.get().getMinChargingTicks());
        assertSame(GreatswordAnimations.PS_RUN_HEAVY, TACHI_HEAVY_HOLDER.get().clipsFor(ps).runHeavy());
    }

    @Test
    void heldChargeReleasesTheAttackWithItsCharge() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), null);
        SkillContainer slot = patch.setSkill(SkillSlots.WEAPON_INNATE, GREATSWORD_HEAVY);
        var playing = patch.getServerAnimator().animationPlayer;
        Runnable press = () -> slot.requestCasting(patch, new CompoundTag());
        press.run();
        assertSame(GreatswordAnimations.HEAVY_CHARGE, playing.getAnimation());
        for (int i = 0; i < 16; i++) slot.update();
        press.run();
        assertSame(GreatswordAnimations.HEAVY_ATTACK, playing.getAnimation());
        assertFalse(patch.isHoldingSkill(GREATSWORD_HEAVY));
        assertEquals(16, patch.getAnimator().getVariables().get(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), GreatswordAnimations.HEAVY_ATTACK).orElseThrow());
        assertEquals(3.6, PoiseAttackMultipliers.get(GreatswordAnimations.HEAVY_ATTACK.registryName()));
        // the next heavy is the second one; a sprinting press plays the run heavy at once
        press.run();
        assertSame(GreatswordAnimations.SECOND_CHARGE, playing.getAnimation());
        // released before its minimum charge, it waits for that charge
        press.run();
        assertSame(GreatswordAnimations.SECOND_CHARGE, playing.getAnimation());
        for (int i = 0; i < GREATSWORD_HEAVY_HOLDER.get().getMinChargingTicks(); i++) slot.update();
        assertSame(GreatswordAnimations.SECOND_HEAVY_ATTACK, playing.getAnimation());
        patch.getOriginal().setSprinting(true);
        press.run();
        assertSame(GreatswordAnimations.RUN_HEAVY, playing.getAnimation());
        assertFalse(patch.isHoldingSkill(GREATSWORD_HEAVY));
        // its release does nothing, and a cancel stops only a charge
        patch.getOriginal().setSprinting(false);
        press.run();
        GREATSWORD_HEAVY.cancelOnServer(slot, null);
        assertSame(GreatswordAnimations.RUN_HEAVY, playing.getAnimation());
        assertFalse(patch.isHoldingSkill(GREATSWORD_HEAVY));
    }

    @Test
    void aHeldChargePullsNeighboursInAndItsStrikeDoesNot() {
        ServerPlayerPatch patch = holding(KNIGHTS_GREATSWORD.get(), null);
        SkillContainer slot = patch.setSkill(SkillSlots.WEAPON_INNATE, GREATSWORD_HEAVY);
        ServerLevel level = (ServerLevel) patch.getOriginal().level();
        level.addFreshEntity(patch.getOriginal());
        var near = new net.minecraft.world.entity.LivingEntity(level);
        near.setPos(2, 0, 0);
        level.addFreshEntity(near);
        slot.requestCasting(patch, new CompoundTag());
        level.tick();
        assertTrue(near.getDeltaMovement().x < 0);
        for (int i = 0; i < GREATSWORD_HEAVY_HOLDER.get().getMinChargingTicks(); i++) slot.update();
        slot.requestCasting(patch, new CompoundTag());
        near.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
        level.tick();
        assertEquals(net.minecraft.world.phys.Vec3.ZERO, near.getDeltaMovement());
    }
}
