package com.er.client.wake;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.combat.SlashMessage;
import com.er.particle.BladeWakeOptions;
import com.er.particle.ERParticles;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.AbstractTrailParticle;
import yesman.epicfight.client.particle.TrailParticle;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class BladeWakeTest {
    @Test
    void aSlashMessageStartsAFireWakeOnTheCastersTrail() {
        ModFixture.start();
        ClientLevel level = new ClientLevel();
        LocalPlayer caster = new LocalPlayer(level);
        level.addEntity(caster);
        LivingEntityPatch<LocalPlayer> patch = new LivingEntityPatch<>(caster);

        SlashMessage.handle(new SlashMessage(caster.getId(), "fiery", 20), () -> caster);

        // two edges of the caster's ribbon, handed to the wake as the trail mixin does
        TrailParticle trail = new TrailParticle(level, patch, null, TrailInfo.PREVIEWER_DEFAULT_TRAIL);
        List<AbstractTrailParticle.TrailEdge> edges = List.of(
                new AbstractTrailParticle.TrailEdge(new Vec3(0, 1, -0.2), new Vec3(0, 1, -1.6), 5),
                new AbstractTrailParticle.TrailEdge(new Vec3(0.5, 1, -0.2), new Vec3(1, 1, -1.4), 5));
        BladeWake.shed(trail, patch, TrailInfo.PREVIEWER_DEFAULT_TRAIL, null, edges, 1, true);

        List<BladeWakeOptions> wake = level.addedParticles.stream()
                .map(ClientLevel.AddedParticle::options)
                .filter(BladeWakeOptions.class::isInstance).map(BladeWakeOptions.class::cast).toList();
        assertFalse(wake.isEmpty());
        for (BladeWakeOptions options : wake) {
            assertTrue(Set.of("fire_flame", "fire_ember", "fire_spew").contains(options.part().family()));
            assertSame(ERParticles.WAKES.get(options.part().family()).get(), options.getType());
        }
        // the particles were made by the registered wake provider, and the swing sounded once
        assertTrue(Minecraft.getInstance().particleEngine.particles.stream().anyMatch(BladeWakeParticle.class::isInstance));
        assertEquals(1, level.localSounds.size());
        assertEquals("er_animations:wake.fire.swing_medium", level.localSounds.get(0).sound().getLocation().toString());
    }

    @Test
    void aSlashOverrideEndsAfterItsTicks() {
        LocalPlayer caster = new LocalPlayer(new ClientLevel());
        SlashOverride.start(caster, "frosty", 2);
        caster.tickCount += 2;
        assertEquals("frosty", SlashOverride.get(caster).wakeKey());
        caster.tickCount++;
        assertNull(SlashOverride.get(caster));
    }
}
