/*
 * Checks server-side effects of two weapon arts. Glintstone pebble sweeps each foe in its arc once
 * and sends the caster one slash message. Colossus slayer strike throws a crescent that hurts a
 * distant foe ahead but not one in the near arc, and sends no message. Each test places a caster
 * with a blade in the main hand into the shared level, and play runs a clip to its end.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.gameasset.WeaponArtAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

class ArtEffectsTest {
    final ServerLevel level = new ServerLevel();

    LivingEntity spawn(double x, double z) {
        return ModFixture.spawn(level, x, z);
    }

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    ServerPlayer caster(ItemStack blade) {
        ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(caster);
        caster.setItemInHand(InteractionHand.MAIN_HAND, blade);
        return caster;
    }

    /**
     * Plays the clip synchronized, as the server would, then runs the patch until the clip ends,
     * so every effect tied to its phases has fired before the assertions.
     */
    void play(ServerPlayer caster, AnimationManager.AnimationAccessor<? extends StaticAnimation> clip) {
        var patch = ModFixture.patch(caster);
        patch.playAnimationSynchronized(clip, 0F);
        ModFixture.finish(patch);
    }

    @Test
    void glintstonePebbleSweepsTheArcAndAnnouncesTheMoonWakeOncePerCast() {
        ServerPlayer caster = caster(new ItemStack(ERItems.CLAYMORE.get()));
        LivingEntity inArc = spawn(2, 2), beside = spawn(2.8, 2), behind = spawn(0, -3);
        float attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // The clip is built here under the glintstone pebble registry name, with one plain phase.
        play(caster, new AnimationManager.AnimationBuilder("bks_weapon_arts").<AttackAnimation>nextAccessor(
                "biped/skill/biped_weapon_skill_glintstone_pebble_attack2", a -> new AttackAnimation(0.1F, a, null,
                        new AttackAnimation.Phase(0F, 0.1F, 0.2F, 0.4F, 0.6F, 1F, null, null))));
        // Exactly one message, carrying the caster's id, the key "magic" and 12, so the moon wake
        // is announced once per cast however many foes are hit.
        assertEquals(List.of(new SlashMessage(caster.getId(), "magic", 12)), caster.connection.received);
        assertEquals(20F - attack, inArc.getHealth(), 1e-4, "swept once");
        assertEquals(20F - attack, beside.getHealth(), 1e-4, "not again for its neighbour");
        assertEquals(20F, behind.getHealth());
    }

    @Test
    void colossusSlayerStrikeThrowsACrescentOncePerCast() {
        ItemStack blade = new ItemStack(ERItems.CLAYMORE.get());
        ServerPlayer caster = caster(blade);
        assertTrue(WeaponCoatings.apply(blade, "fiery", 0));
        LivingEntity inArc = spawn(2, 2), ahead = spawn(0, 8);
        float attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        play(caster, WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE);
        // Eight more ticks after the clip ends let the crescent reach the foe 8 blocks ahead.
        level.tick(8);
        // The blade is coated "fiery", yet this art sends no slash message.
        assertEquals(List.of(), caster.connection.received);
        assertEquals(20F - attack, ahead.getHealth(), 1e-4, "by the crescent");
        assertEquals(20F, inArc.getHealth());
    }
}
