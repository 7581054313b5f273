package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.Config;
import com.er.config.GroundShatterConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

class GroundShatterPolicyTest {
    private static final AnimationManager.AnimationAccessor<AttackAnimation> SLAM =
            new AnimationManager.AnimationBuilder("er_animations").nextAccessor("biped/test/shatter_slam",
                    a -> new AttackAnimation(0.1F, a, null, new AttackAnimation.Phase(0F, 0.1F, 0.2F, 0.4F, 0.6F, 1F, null, null)));
    private static final String ID = "er_animations:biped/test/shatter_slam";

    private static void load(boolean all, List<String> overrides) {
        Config config = Config.inMemory();
        config.set("all_attacks", all);
        config.set("attack_overrides", overrides);
        GroundShatterConfig.CONFIG.acceptConfig(config);
    }

    /** Plays the slam across its contact (0.2 -> 0.5 s) and returns how many fractures were made. */
    private static int swing(LivingEntity entity, LivingEntityPatch<?> patch) {
        AnimationPlayer player = patch.getAnimator().getPlayerFor(null);
        player.setPlayAnimation(SLAM);
        player.setElapsedTime(0.2F);
        player.setElapsedTime(0.5F);
        int before = LevelUtil.fractures().size();
        GroundShatterPolicy.tick(SLAM.get(), patch);
        return LevelUtil.fractures().size() - before;
    }

    @Test
    void fracturesAtContactOnlyWhenConfigured() {
        LivingEntity entity = new LivingEntity(new Level(false));
        LivingEntityPatch<?> patch = EpicFightCapabilities.attach(entity, new LivingEntityPatch<>(entity));

        load(false, List.of());
        assertEquals(0, swing(entity, patch), "no shatter is added unless configured");

        load(true, List.of());
        assertEquals(1, swing(entity, patch));
        LevelUtil.Fracture f = LevelUtil.fractures().get(LevelUtil.fractures().size() - 1);
        assertEquals(1.2, f.radius());
        assertFalse(f.hurtEntities(), "cosmetic only");

        // An authored shatter on this tick takes the place of the extra one.
        assertTrue(GroundShatterPolicy.allowAuthored(entity));
        assertEquals(0, swing(entity, patch));
    }

    @Test
    void explicitFalseOverrideBlocksBothShatters() {
        LivingEntity entity = new LivingEntity(new Level(false));
        LivingEntityPatch<?> patch = EpicFightCapabilities.attach(entity, new LivingEntityPatch<>(entity));
        load(true, List.of(ID + "=false"));
        assertEquals(0, swing(entity, patch));
        assertFalse(GroundShatterPolicy.allowAuthored(entity));
    }
}
