package com.er.combat;

import com.er.gameasset.WeaponArtAnimations;
import com.er.vfx.effect.AnimationRelease;
import com.er.weapon.WeaponCoatings;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The weapon art's elemental slash: when the art's strike reaches contact, the arc in front of the
 * caster is swept and the wake, in the weapon's element, is announced to the clients. Once per cast.
 */
public final class ArtEffects {
    /** Contact time of the Colossus Slayer strike, in seconds. */
    static final float STRIKE_CONTACT = 0.85F;
    private static final double REACH = 4.0;
    private static final double ARC_DEGREES = 120.0;
    private static final int WAKE_TICKS = 12;

    private static final Map<LivingEntity, Long> SWEPT = new WeakHashMap<>();

    private ArtEffects() {}

    /** True on the tick the art's strike crosses its contact for a cast not yet in {@code done}. */
    static boolean strikeContact(LivingEntity le, Map<LivingEntity, Long> done) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        if (patch == null || WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE == null) return false;
        Optional<AnimationPlayer> strike = patch.getAnimator().getPlayer(WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE);
        if (strike.isEmpty() || strike.get().getPrevElapsedTime() >= STRIKE_CONTACT
                || strike.get().getElapsedTime() < STRIKE_CONTACT) return false;
        long cast = AnimationRelease.generation(le);
        return !Long.valueOf(cast).equals(done.put(le, cast));
    }

    /** The wake of the caster's weapon: its coating's, else the default. */
    static String wakeOf(LivingEntity le) {
        String wake = WeaponCoatings.wake(le.getMainHandItem());
        return wake != null ? wake : ElementalSlash.wakeKey(null);
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || !(le.level() instanceof ServerLevel level)) return;
        if (!strikeContact(le, SWEPT)) return;
        ElementalSlash.begin(le, wakeOf(le), WAKE_TICKS);
        ElementalSlash.sweep(level, le, REACH, 0.0, ARC_DEGREES,
                (float) le.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
