package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.bk.arts.mana.ManaPools;
import com.er.ModFixture;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.registry.ERItems;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class SlashFiringTest {
    static { ModFixture.start(); }
    final ServerLevel level = new ServerLevel();
    final ServerPlayer caster = new ServerPlayer(new MinecraftServer(), level);
    final ItemStack blade = new ItemStack(ERItems.CLAYMORE.get());
    float attack;

    /** Coats the blade, plays the clip and ticks the level at each elapsed time; returns the damaging slashes. */
    List<SlashProjectile> swing(String coating, AssetAccessor<?> clip, float... times) {
        level.addFreshEntity(caster);
        caster.setItemInHand(InteractionHand.MAIN_HAND, blade);
        assertTrue(WeaponCoatings.apply(blade, coating, 0));
        attack = (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE);
        var animator = EpicFightCapabilities.attach(caster, new ServerPlayerPatch(caster)).getAnimator();
        animator.playAnimation((AssetAccessor) clip, 0F);
        for (float t : times) {
            animator.getPlayerFor(null).setElapsedTime(t);
            level.tick();
        }
        return level.getAllEntities().stream().filter(e -> e instanceof SlashProjectile s && s.getDamage() > 0)
                .map(SlashProjectile.class::cast).toList();
    }

    @Test
    void heavyFiresOnePaidSlashAtItsFirePointThatHitsAhead() {
        LivingEntity target = new LivingEntity(level);
        target.setPos(0, 0, 6);
        level.addFreshEntity(target);
        assertEquals(0, swing("holy", GreatswordAnimations.HEAVY_ATTACK, 0.1F).size());
        assertEquals(1, swing("holy", GreatswordAnimations.HEAVY_ATTACK, 0.1F, 0.25F, 0.3F).size());
        assertFalse(WeaponCoatings.active(blade), "the coating is spent");
        assertFalse(ManaPools.tryConsume(caster, 90.5F), "10 mana paid");
        level.tick(4);
        assertEquals(20F - attack * 1.25F, target.getHealth(), 1e-4);
    }

    @Test
    void gravityThrustFiresAWeakerSpear() {
        SlashProjectile spear = swing("gravity", ThrustAnimations.CLAYMORE, 0.35F).get(0);
        assertEquals(SlashShape.SPEAR, spear.getShape());
        assertEquals(attack * 0.75F, spear.getDamage(), 1e-4);
    }

    @Test
    void shortManaFiresNothingAndKeepsTheCoating() {
        assertTrue(ManaPools.tryConsume(caster, 95F));
        assertEquals(0, swing("holy", GreatswordAnimations.HEAVY_ATTACK, 0.25F).size());
        assertTrue(WeaponCoatings.active(blade));
    }
}
