/*
 * Checks the mod's status system end to end. It covers buildup stacks and their decay, the
 * erstatus command, and marks that change damage and healing. It also covers buildup from swings
 * and heavies, procs with their after-effects, timed pulses, burn put out by a dodge, and the
 * messages passed between client and server. Each test gets a fresh level holding one victim
 * player. Because LightningBurst is cleared through a static call, its state is reset before every
 * test.
 */
package com.er.status;

import static com.er.ModFixture.press;
import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.client.Client;
import com.er.registry.ERItems;
import com.er.weapon.WeaponProperty;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import com.er.combat.SlashMessage;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class StatusJobsTest {
    /**
     * Both fields are replaced before each test by spawn.
     */
    ServerLevel level;
    ServerPlayer victim;

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @BeforeEach
    void spawn() {
        LightningBurst.clear();
        level = new ServerLevel();
        victim = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(victim);
    }

    @Test
    void stacksDecayOnServerTicks() {
        StatusBuildup.add(victim, null, StatusType.POISON, 5f, false);
        // Five poison stacks, then 20 ticks (one second): one stack has decayed, leaving 4.
        level.tick(20);
        assertEquals(4, StatusBuildup.stacks(victim, StatusType.POISON));
    }

    @Test
    void erstatusAddsBuildupAndRefusesUnknownType() throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = ModFixture.start().commands();
        // The third argument gives this source permission level 2. The source at level 0 further
        // down cannot use the command, so dispatching throws instead of returning 0.
        CommandSourceStack op = new CommandSourceStack(level, null, 2);
        // @e selects the victim, the only entity in the level. Ten fire buildup is enough to give
        // it Burn, and the command reports 1.
        assertEquals(1, dispatcher.execute("erstatus fire 10 @e", op));
        assertTrue(victim.hasEffect(ERMobEffects.BURN));
        // An unknown type returns 0. The failure message shows the name upper-cased and lists
        // every valid type.
        assertEquals(0, dispatcher.execute("erstatus nope 1 @e", op));
        assertEquals("Unknown status 'NOPE': [FIRE, POISON, LIGHTNING, FROSTBITE, BLEEDING, DARK, DEATH, MADNESS, SLEEP]",
                op.failures.get(0).getString());
        assertThrows(Exception.class, () -> dispatcher.execute("erstatus fire 10 @e", new CommandSourceStack(level, null, 0)));
    }

    @Test
    void marksChangeDamageAndHealing() {
        victim.addEffect(new MobEffectInstance(ERMobEffects.VULNERABLE, 100, 0));
        victim.addEffect(new MobEffectInstance(ERMobEffects.CURSED, 100, 1));
        victim.hurt(victim.damageSources().magic(), 10f);
        // With Vulnerable at amplifier 0 and Cursed at amplifier 1, 10 magic damage costs 14.5
        // health, leaving 20 − 14.5 = 5.5.
        assertEquals(20f - 14.5f, victim.getHealth(), 1e-4);
        victim.addEffect(new MobEffectInstance(ERMobEffects.BLEED_WOUND, 100, 0));
        victim.heal(4f);
        // Under Bleed Wound a heal of 4 restores only 2, taking health from 5.5 to 7.5.
        assertEquals(7.5f, victim.getHealth(), 1e-4);
        victim.addEffect(new MobEffectInstance(ERMobEffects.DEATH_WOUND, 100, 0));
        victim.heal(4f);
        // With Death Wound added, healing restores nothing and health stays at 7.5.
        assertEquals(7.5f, victim.getHealth(), 1e-4);
    }

    /** A mob at the distance in front of a player who swings the weapon once, as the blade (or a coating's reach past it) meets it. */
    static LivingEntity struck(Item weapon, double distance) {
        // Uses a new level for each call, so each struck mob stands alone in front of its own
        // player.
        ServerLevel level = new ServerLevel();
        ServerPlayerPatch patch = ModFixture.player(level, weapon, null);
        LivingEntity mob = ModFixture.spawn(level, 0, distance);
        press(patch, SkillSlots.COMBO_ATTACKS);
        // Six ticks let the first combo swing reach its hit.
        level.tick(6);
        return mob;
    }

    @Test
    void swingsBuildUpTheirWeaponsStatuses() {
        // A property's wake coats its weapon: the coating's 4 poison and the property's 4, at half share past the tip.
        Item poisonous = ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.POISONOUS);
        assertEquals(8, StatusBuildup.stacks(struck(poisonous, 2), StatusType.POISON));
        // At 3.7 blocks only the coating's reach touches the mob, and the 8 at full share halves
        // to 4.
        assertEquals(4, StatusBuildup.stacks(struck(poisonous, 3.7), StatusType.POISON));
        // A katana builds 1 less of its property; its cutting trait bleeds.
        LivingEntity mob = struck(ERItems.findSkin(ERItems.UCHIGATANA.get(), WeaponProperty.POISONOUS), 2);
        // The katana's poison is 8 − 1 = 7, and its cutting trait adds 1 bleeding.
        assertEquals(7, StatusBuildup.stacks(mob, StatusType.POISON));
        assertEquals(1, StatusBuildup.stacks(mob, StatusType.BLEEDING));
        // Dark Moon's power adds 2 frostbite to its frost coating's 4.
        assertEquals(6, StatusBuildup.stacks(struck(ERItems.DARK_MOON_GREATSWORD.get(), 2), StatusType.FROSTBITE));
    }

    @Test
    void aHeavyHitBuildsDoubleToAFrostbiteProcThatLeavesVulnerableAndImmune() {
        victim.setPos(0, 0, 2);
        ServerPlayerPatch patch = ModFixture.player(level, ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.FROSTY), null);
        press(patch, SkillSlots.WEAPON_INNATE);
        // Sixteen ticks of charge before the release, then finish plays the strike out.
        level.tick(16);
        press(patch, SkillSlots.WEAPON_INNATE);
        ModFixture.finish(patch);
        assertTrue(victim.hasEffect(ERMobEffects.VULNERABLE), "the heavy's twice 4 + 4 frostbite procs past the threshold of 10, leaving Vulnerable");
        press(patch, SkillSlots.COMBO_ATTACKS);
        ModFixture.finish(patch);
        // The next swing builds no frostbite while the victim is immune.
        assertEquals(0, StatusBuildup.stacks(victim, StatusType.FROSTBITE), "immune after the proc");
        // Three hundred ticks (15 seconds) later the immunity window has closed, so a plain swing
        // builds 8 frostbite.
        level.tick(300);
        press(patch, SkillSlots.COMBO_ATTACKS);
        level.tick(6);
        assertEquals(8, StatusBuildup.stacks(victim, StatusType.FROSTBITE), "the window has passed");
    }

    @Test
    void destinedDeathPulsesWithItsVisualsUnlessInvisible() {
        // Procs Destined Death on the victim with no attacker given.
        StatusType.DEATH.proc(victim, null);
        victim.setInvisible(true);
        // While the victim is invisible, ten ticks send no particles.
        level.tick(10);
        assertTrue(level.sentParticles.isEmpty());
        victim.setInvisible(false);
        level.tick(50);
        // Fifty ticks after it becomes visible again, the pulses have cost 15 of its 20 health.
        assertEquals(20f - 15f, victim.getHealth(), 1e-4);
        assertFalse(level.sentParticles.isEmpty());
    }

    @Test
    void lightningBurstPulsesAndBlocksLightningBuildup() {
        // Ten lightning buildup starts a burst at once.
        StatusBuildup.add(victim, null, StatusType.LIGHTNING, 10f, false);
        assertTrue(LightningBurst.active(victim));
        StatusBuildup.add(victim, null, StatusType.LIGHTNING, 3f, false);
        // While the burst is active, 3 more lightning buildup leaves no stacks.
        assertEquals(0, StatusBuildup.stacks(victim, StatusType.LIGHTNING));
        level.tick(40);
        // Forty ticks of pulses cost 12 health, and by then the burst has ended.
        assertEquals(20f - 12f, victim.getHealth(), 1e-4);
        assertFalse(LightningBurst.active(victim));
    }

    @Test
    void burnIsPutOutByADodge() throws Exception {
        // Eight ticks after the command gives Burn, its pulse has set the victim on fire.
        ModFixture.start().commands().execute("erstatus fire 10 @e", new CommandSourceStack(level, null, 2));
        level.tick(8);
        assertTrue(victim.getRemainingFireTicks() > 0, "Burn's pulse set the victim alight");
        // The victim dodges through its own patch. One tick later both the Burn effect and the
        // fire ticks are gone.
        press((ServerPlayerPatch) ModFixture.patch(victim), SkillSlots.DODGE);
        level.tick();
        assertFalse(victim.hasEffect(ERMobEffects.BURN));
        assertEquals(0, victim.getRemainingFireTicks());
    }

    @Test
    void clientsHearOfSlashesAndTheServerOfTucksAndMagicHits() {
        ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(caster);
        // Starting a slash sends a SlashMessage with the caster's id, the property name and 12 to
        // other players' connections, here the victim's.
        com.er.combat.ElementalSlash.begin(caster, "fiery", 12);
        assertEquals(new SlashMessage(caster.getId(), "fiery", 12), victim.connection.received.get(0));

        // Client.join connects the client and returns that client's player on the server side.
        ServerPlayer self = Client.join();
        Minecraft client = Minecraft.getInstance();
        client.player.setOnGround(false);
        client.player.setShiftKeyDown(true);
        // The client player is airborne and sneaking. After one client tick the server-side player
        // is crouching, so the tuck reached the server.
        client.tick();
        assertEquals(Pose.CROUCHING, self.getPose(), "tucked in the air");
        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.findSkin(ERItems.CLAYMORE.get(), WeaponProperty.GLINTSTONE)));
        LivingEntity target = new LivingEntity(client.level);
        client.level.addEntity(target);
        // A hit with a glintstone claymore from the client makes the server send a batch of 8
        // particles.
        client.player.attack(target);
        List<ServerLevel.SentParticles> sent = self.serverLevel().sentParticles;
        assertEquals(8, sent.get(sent.size() - 1).count(), "a magic hit's particles, passed on");
        // The client asks for 99 particles, and the server's batch is capped at 24.
        PacketDistributor.sendToServer(new MagicParticlesMessage(self.getX(), 1, self.getZ(), 99));
        assertEquals(24, sent.get(sent.size() - 1).count(), "the server caps what a client asks");
    }

    @Test
    void aFrenzyBladeBurstsWithMadnessAndAVelvetOneSleepsTheNextHitHarder() {
        victim.setPos(0, 0, 2);
        victim.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
        victim.setHealth(40f);
        var patch = ModFixture.player(level, ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.FRENZY), null);
        Runnable swing = () -> {
            press(patch, SkillSlots.COMBO_ATTACKS);
            ModFixture.finish(patch);
        };
        // each swing strikes for 5; the fourth one's buildup passes a 40-health body's threshold of 12
        for (int i = 0; i < 4; i++) swing.run();
        // Four hits of 5 deal 20. The madness burst then takes 15% of 40, which is 6, leaving 40 −
        // 20 − 6 = 14.
        assertEquals(40f - 4 * 5f - 40f * 0.15f, victim.getHealth(), 1e-4);
        victim.setHealth(40f);
        patch.getOriginal().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.findSkin(ERItems.KNIGHTS_GREATSWORD.get(), WeaponProperty.VELVET)));
        // Four velvet swings deal 20 and put the victim to sleep. The fifth lands for 5 × 1.2 = 6,
        // leaving 40 − 20 − 6 = 14.
        for (int i = 0; i < 5; i++) swing.run();
        assertEquals(40f - 4 * 5f - 5f * 1.2f, victim.getHealth(), 1e-4, "the sleeper's first hit lands harder");
        swing.run();
        // The next swing deals a plain 5, taking health from 14 to 9, because the harder hit
        // already ended the sleep.
        assertEquals(14f - 5f, victim.getHealth(), 1e-4, "and wakes it");
    }
}
