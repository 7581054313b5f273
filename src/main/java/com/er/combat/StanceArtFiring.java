package com.er.combat;

import com.er.vfx.effect.AimLock;
import com.er.weapon.ArtSlash;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The weapon art's thrown slash: at the art's strike contact a big crescent, in the weapon's
 * element, is thrown along the caster's aim. Once per cast.
 */
public final class StanceArtFiring {
    private static final Map<LivingEntity, Long> THROWN = new WeakHashMap<>();

    private StanceArtFiring() {}

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || le.level().isClientSide) return;
        if (!ArtEffects.strikeContact(le, THROWN)) return;
        ArtSlash.throwFor(le, le.getEyePosition(), AimLock.lookOr(le), ArtEffects.wakeOf(le), Float.NaN,
                (float) le.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0, 1.0, true, false);
    }
}
