/*
 * Checks when extra ground fractures appear where a swing makes contact. None appear unless
 * all_attacks is on; then each swing adds one cosmetic fracture. A clip's own authored fracture
 * replaces the extra one, and a false override for a clip blocks both. Each test spawns a fresh
 * entity in a new level, and load replaces the shatter config before the swings.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.Config;
import com.er.ModFixture;
import com.er.config.GroundShatterConfig;
import com.er.gameasset.GreatswordAnimations;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.LevelUtil;

class GroundShatterPolicyTest {
    LivingEntity entity;

    @BeforeEach
    void spawn() {
        ModFixture.start();
        entity = ModFixture.spawn(new ServerLevel(), 0, 0);
    }

    private static void load(boolean all, List<String> overrides) {
        // An in-memory config holding only the two keys used here, given to the spec as a loaded
        // file would be.
        Config config = Config.inMemory();
        config.set("all_attacks", all);
        config.set("attack_overrides", overrides);
        GroundShatterConfig.CONFIG.acceptConfig(config);
    }

    /** Plays the clip to its end and returns the fractures it made. */
    private List<LevelUtil.Fracture> swing(AnimationManager.AnimationAccessor<? extends StaticAnimation> clip) {
        // Fractures pile up across swings, so the count taken before the swing marks where this
        // swing's fractures begin; the sublist from there is copied so later swings cannot change
        // it.
        int before = LevelUtil.fractures().size();
        ModFixture.patch(entity).playAnimationSynchronized(clip, 0F);
        ModFixture.finish(ModFixture.patch(entity));
        return List.copyOf(LevelUtil.fractures().subList(before, LevelUtil.fractures().size()));
    }

    @Test
    void fracturesAtContactOnlyWhenConfigured() {
        load(false, List.of());
        assertEquals(0, swing(GreatswordAnimations.AUTO1).size(), "no shatter is added unless configured");

        load(true, List.of());
        List<LevelUtil.Fracture> added = swing(GreatswordAnimations.AUTO1);
        assertEquals(1, added.size());
        // The extra fracture has radius 1.2 and hurts no one.
        assertEquals(1.2, added.get(0).radius());
        assertFalse(added.get(0).hurtEntities(), "cosmetic only");
        // a clip's own (authored) shatter takes the place of the extra one
        assertEquals(List.of(1.5), swing(GreatswordAnimations.AIR_HEAVY).stream().map(LevelUtil.Fracture::radius).toList());
    }

    @Test
    void explicitFalseOverrideBlocksBothShatters() {
        // An override entry takes the form "<registry name>=false".
        load(true, List.of(GreatswordAnimations.AIR_HEAVY.registryName() + "=false"));
        assertEquals(0, swing(GreatswordAnimations.AIR_HEAVY).size());
    }
}
