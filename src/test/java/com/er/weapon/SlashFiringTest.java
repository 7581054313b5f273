/*
 * Checks that a coated claymore fires a paid slash when a clip plays. swing puts the blade in the
 * caster's main hand, coats it, reads attack damage after coating, plays the clip and ticks forty
 * times, returning the health lost by the target seven blocks ahead. That target is past the
 * blade's reach, so any loss comes from the slash; the mana pool starts full at 100.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.bk.arts.mana.ManaPools;
import com.er.ModFixture;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.registry.ERItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

class SlashFiringTest {
    static { ModFixture.start(); }
    final ServerLevel level = new ServerLevel();
    final ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
    final ItemStack blade = new ItemStack(ERItems.CLAYMORE.get());
    final LivingEntity target = ModFixture.spawn(level, 0, 7);
    /**
     * Read after the coating is applied, so it includes the coating's damage; the expected slash
     * damage is a multiple of it.
     */
    float attack;

    /** Coats the blade and plays the clip through; returns the health the target ahead, past the blade's reach, lost. */
    float swing(String coating, AnimationManager.AnimationAccessor<? extends StaticAnimation> clip) {
        caster.setItemInHand(InteractionHand.MAIN_HAND, blade);
        level.addFreshEntity(caster);
        assertTrue(WeaponCoatings.apply(blade, coating, 0));
        attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        ModFixture.patch(caster).playAnimationSynchronized(clip, 0F);
        level.tick(40);
        return 20F - target.getHealth();
    }

    @Test
    void heavyFiresOnePaidSlashThatHitsAhead() {
        float lost = swing("holy", GreatswordAnimations.HEAVY_ATTACK);
        assertEquals(attack * 1.25F, lost, 1e-4);
        assertFalse(WeaponCoatings.active(blade), "the coating is spent");
        // Paying 10 leaves 90, so a 90.5 spend must be refused, which shows the cost without
        // reading the pool.
        assertFalse(ManaPools.tryConsume(caster, 90.5F), "10 mana paid");
    }

    @Test
    void gravityThrustFiresAWeakerSpear() {
        float lost = swing("gravity", ThrustAnimations.CLAYMORE);
        assertEquals(attack * 0.75F, lost, 1e-4);
    }

    @Test
    void shortManaFiresNothingAndKeepsTheCoating() {
        // Spending 95 first leaves 5, below the 10 cost, so nothing fires and the coating stays.
        assertTrue(ManaPools.tryConsume(caster, 95F));
        assertEquals(0F, swing("holy", GreatswordAnimations.HEAVY_ATTACK));
        assertTrue(WeaponCoatings.active(blade));
    }
}
