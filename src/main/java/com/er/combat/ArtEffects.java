package com.er.combat;

import com.er.vfx.effect.AnimationRelease;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The arts' elemental slash: when the Giant Hunt or Glintstone Pebble slash of the arts mod enters
 * its hit window, the arc in front of the caster is swept (its sound included, which the clients'
 * BladeWake leaves to the server) and the wake of the art's school is announced to the clients.
 * Once per cast.
 */
public final class ArtEffects {
    private static final double REACH = 4.0;
    private static final double ARC_DEGREES = 120.0;
    private static final int WAKE_TICKS = 12;

    /**
     * Last cast generation swept per caster. Weak keys let a discarded entity drop out of the map.
     */
    private static final Map<LivingEntity, Long> SWEPT = new WeakHashMap<>();

    private ArtEffects() {}

    /**
     * The school of an arts slash clip, null for any other clip. The namespace must match exactly,
     * the path only by suffix, as DeathFireWake matches its clip. Giant Hunt takes the storm, the
     * only school with a gust wake (BladeWake gives the serpent-hunting blade the wind wake).
     */
    static ArtVariants.ArtSchool schoolOf(AssetAccessor<? extends StaticAnimation> clip) {
        ResourceLocation name = clip == null ? null : clip.registryName();
        if (name == null || !name.getNamespace().equals("bks_weapon_arts")) return null;
        if (name.getPath().endsWith("biped_weapon_skill_giant_hunt_attack1")) return ArtVariants.ArtSchool.STORM;
        if (name.getPath().endsWith("biped_weapon_skill_glintstone_pebble_attack2")) return ArtVariants.ArtSchool.MOON;
        return null;
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || !(le.level() instanceof ServerLevel level)) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        if (patch == null || !(patch.getAnimator() instanceof ServerAnimator animator)) return;
        AnimationPlayer player = animator.animationPlayer;
        AssetAccessor<? extends StaticAnimation> clip = player.getRealAnimation();
        ArtVariants.ArtSchool school = schoolOf(clip);
        // A non-null school implies a non-null clip. Only the first phase's preDelay marks where
        // the hit window opens.
        if (school == null || !(clip.get() instanceof AttackAnimation attack) || attack.phases.length == 0) return;
        float opens = attack.phases[0].preDelay;
        // Passes only on the tick the clock crosses the opening (prev < opens <= elapsed). With
        // opens 0.3, prev 0.25 and elapsed 0.3 it fires; on the next tick prev is 0.3 and it
        // stops.
        if (player.getPrevElapsedTime() >= opens || player.getElapsedTime() < opens) return;
        long cast = AnimationRelease.generation(le);
        // put stores this cast and returns the previous one. An equal value means this cast was
        // already swept, so a second crossing in one cast does nothing.
        if (Long.valueOf(cast).equals(SWEPT.put(le, cast))) return;
        ElementalSlash.begin(le, ElementalSlash.wakeKey(school), WAKE_TICKS);
        ElementalSlash.sweep(level, le, REACH, 0.0, ARC_DEGREES,
                (float) le.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
