/*
 * Checks the client side of an elemental slash. Once the server begins a slash for the caster, the
 * local swing sheds wake particles from that element's sprite families only and plays one sound.
 * The slash override on the player ends after the number of ticks it was begun with.
 */
package com.er.client.wake;

import static org.junit.jupiter.api.Assertions.*;

import com.er.client.Client;
import com.er.combat.ElementalSlash;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class BladeWakeTest {
    @Test
    void aSlashMessageFromTheServerGivesTheCastersSwingAFireWake() {
        ServerPlayer caster = Client.join();
        Minecraft mc = Minecraft.getInstance();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ERItems.FLAMBERGE.get()));
        // Begins a 20-tick "fiery" slash for the server-side caster before the client plays the
        // swing.
        ElementalSlash.begin(caster, "fiery", 20);
        EpicFightCapabilities.getEntityPatch(mc.player, LivingEntityPatch.class).getAnimator().playAnimation(GreatswordAnimations.AUTO1, 0F);
        // the wake particles of the swing, by the family of their sprite sheet (wake_<family>/<frame>)
        Set<String> families = new HashSet<>();
        for (int tick = 0; tick < 12; tick++) {
            mc.tick();
            mc.particleEngine.particles.stream().filter(BladeWakeParticle.class::isInstance)
                    .map(p -> ((BladeWakeParticle) p).getSprite().contents().name().getPath())
                    .forEach(path -> families.add(path.substring("wake_".length(), path.indexOf('/'))));
        }
        assertFalse(families.isEmpty());
        assertTrue(Set.of("fire_flame", "fire_ember", "fire_spew").containsAll(families), families.toString());
        // the swing sounded once
        assertEquals(1, mc.level.localSounds.size());
        assertEquals("er_animations:wake.fire.swing_medium", mc.level.localSounds.get(0).sound().getLocation().toString());
    }

    @Test
    void aSlashOverrideEndsAfterItsTicks() {
        ElementalSlash.begin(Client.join(), "frosty", 2);
        Minecraft mc = Minecraft.getInstance();
        mc.tick();
        mc.tick();
        // Begun with 2 ticks, the override is still there after two client ticks and is gone after
        // the third.
        assertEquals("frosty", SlashOverride.get(mc.player).wakeKey());
        mc.tick();
        assertNull(SlashOverride.get(mc.player));
    }
}
