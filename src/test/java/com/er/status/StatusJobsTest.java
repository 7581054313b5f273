package com.er.status;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.combat.JumpTuckMessage;
import com.er.combat.LeftAttackMessage;
import com.er.combat.SlashMessage;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Pose;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusJobsTest {
    ServerLevel level;
    ServerPlayer victim;

    @BeforeAll
    static void start() {
        ModFixture.start();
        if (NetworkRegistry.channels().isEmpty()) {
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ERNetwork.register(modBus);
            modBus.post(new RegisterPayloadHandlersEvent());
        }
    }

    @BeforeEach
    void spawn() {
        LightningBurst.clear();
        level = new ServerLevel();
        victim = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(victim);
    }

    private BuildupBarMessage lastBar() {
        var received = victim.connection.received;
        return (BuildupBarMessage) received.get(received.size() - 1);
    }

    @Test
    void heavyHitsBuildDoubleThenProcWithImmunityAndBarMessage() {
        StatusBuildup.add(victim, null, StatusType.DARK, 4f, true);
        assertEquals(new BuildupBarMessage(StatusType.DARK.ordinal(), 8, 10, false), lastBar());
        StatusBuildup.add(victim, null, StatusType.DARK, 2f, false);
        assertTrue(victim.hasEffect(ERMobEffects.CURSED));
        assertEquals(new BuildupBarMessage(StatusType.DARK.ordinal(), 10, 10, true), lastBar());
        int sent = victim.connection.received.size();
        StatusBuildup.add(victim, null, StatusType.DARK, 5f, false);
        assertEquals(0, StatusBuildup.stacks(victim, StatusType.DARK), "immune after the proc");
        assertEquals(sent, victim.connection.received.size());
    }

    @Test
    void stacksDecayOnServerTicks() {
        StatusBuildup.add(victim, null, StatusType.POISON, 5f, false);
        level.tick(20);
        assertEquals(4, StatusBuildup.stacks(victim, StatusType.POISON));
    }

    @Test
    void erstatusAddsBuildupAndRefusesUnknownType() throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        StatusEvents.onRegisterCommands(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack op = new CommandSourceStack(level, null, 2);
        assertEquals(1, dispatcher.execute("erstatus fire 10 @e", op));
        assertTrue(victim.hasEffect(ERMobEffects.BURN));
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
        assertEquals(20f - 14.5f, victim.getHealth(), 1e-4);
        victim.addEffect(new MobEffectInstance(ERMobEffects.BLEED_WOUND, 100, 0));
        victim.heal(4f);
        assertEquals(7.5f, victim.getHealth(), 1e-4);
        victim.addEffect(new MobEffectInstance(ERMobEffects.DEATH_WOUND, 100, 0));
        victim.heal(4f);
        assertEquals(7.5f, victim.getHealth(), 1e-4);
    }

    @Test
    void destinedDeathPulsesWithItsVisuals() {
        StatusType.DEATH.proc(victim, null);
        level.tick(60);
        assertEquals(20f - 15f, victim.getHealth(), 1e-4);
        assertFalse(level.sentParticles.isEmpty());
    }

    @Test
    void lightningBurstPulsesAndBlocksLightningBuildup() {
        StatusBuildup.add(victim, null, StatusType.LIGHTNING, 10f, false);
        assertTrue(LightningBurst.active(victim));
        StatusBuildup.add(victim, null, StatusType.LIGHTNING, 3f, false);
        assertEquals(0, StatusBuildup.stacks(victim, StatusType.LIGHTNING));
        level.tick(40);
        assertEquals(20f - 12f, victim.getHealth(), 1e-4);
        assertFalse(LightningBurst.active(victim));
    }

    @Test
    void payloadsRoundTripToTheirHandlers() {
        Dist was = FMLEnvironment.dist;
        FMLEnvironment.dist = Dist.CLIENT;
        try {
            ERNetwork.sendOccultPool(victim, 6f, 40);
            assertEquals(new OccultPoolMessage(6f, 40), victim.connection.received.get(0));
            ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
            level.addFreshEntity(caster);
            com.er.combat.ElementalSlash.begin(caster, "fiery", 12);
            assertEquals(new SlashMessage(caster.getId(), "fiery", 12), victim.connection.received.get(1));
            assertEquals("fiery", com.er.client.wake.SlashOverride.get(caster).wakeKey());

            PacketDistributor.clientPlayer = victim;
            PacketDistributor.sendToServer(new JumpTuckMessage(true));
            assertEquals(Pose.CROUCHING, victim.getPose());
            PacketDistributor.sendToServer(new MagicParticlesMessage(victim.getX(), 1, victim.getZ(), 99));
            assertEquals(24, level.sentParticles.get(level.sentParticles.size() - 1).count());
            PacketDistributor.sendToServer(LeftAttackMessage.INSTANCE);
        } finally {
            FMLEnvironment.dist = was;
        }
    }
}
