package com.er.combat;

import com.er.gameasset.WeaponArtAnimations;
import com.er.vfx.effect.AimLock;
import com.er.vfx.effect.AnimationRelease;
import com.er.weapon.ArtSlash;
import com.er.weapon.ColossusStage;
import com.er.weapon.WeaponCoatings;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The weapon art's thrown slash: at the art's strike contact a big crescent, in the weapon's
 * element, is thrown along the caster's aim. Once per cast.
 */
public final class StanceArtFiring {
    /**
     * Last cast generation thrown per caster. Weak keys let a discarded entity drop out.
     */
    private static final Map<LivingEntity, Long> THROWN = new WeakHashMap<>();

    private StanceArtFiring() {}

    /** True on the tick the Colossus Slayer strike crosses its contact for a cast not yet in {@code done}. */
    private static boolean strikeContact(LivingEntity le, Map<LivingEntity, Long> done) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        // With the strike clip absent, no throw ever happens.
        if (patch == null || WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE == null) return false;
        Optional<AnimationPlayer> strike = patch.getAnimator().getPlayer(WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE);
        float contact = ColossusStage.COLOSSUS_SLAYER_SWING_CONTACT;
        // Passes only on the tick the strike's clock crosses contact (prev < contact <= elapsed).
        if (strike.isEmpty() || strike.get().getPrevElapsedTime() >= contact
                || strike.get().getElapsedTime() < contact) return false;
        long cast = AnimationRelease.generation(le);
        // put records this cast. An equal previous value means this cast already threw.
        return !Long.valueOf(cast).equals(done.put(le, cast));
    }

    /** The wake of the caster's weapon: its coating's, else the default. */
    private static String wakeOf(LivingEntity le) {
        String wake = WeaponCoatings.wake(le.getMainHandItem());
        // wakeKey(null) is the default wake, used when the weapon has no coating wake.
        return wake != null ? wake : ElementalSlash.wakeKey(null);
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || le.level().isClientSide) return;
        if (!strikeContact(le, THROWN)) return;
        // Thrown from the eye along the aim, with damage read from the attack attribute on the
        // contact tick.
        ArtSlash.throwFor(le, le.getEyePosition(), AimLock.lookOr(le), wakeOf(le), Float.NaN,
                (float) le.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0, 1.0, true, false);
    }
}
