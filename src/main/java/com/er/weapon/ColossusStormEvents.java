/*
 * Runs on each server-side living entity tick. For a wielder of a Colossus legendary greatsword
 * that is playing a heavy attack, it starts one stone TravellingWave from the wielder's position
 * along its forward aim. This happens on the tick the animation first reaches its first phase's
 * contact time. A weak map from wielder to cast generation keeps one cast from raising a second
 * wave.
 */
package com.er.weapon;

import com.er.ERGameplayEvents;
import com.er.item.LegendaryGreatswordItem;
import com.er.vfx.effect.AnimationRelease;
import com.er.vfx.effect.Bursts;
import com.er.vfx.effect.ForwardArcAim;
import com.er.vfx.effect.TravellingWave;
import com.er.vfx.effect.WaveVariant;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * The Colossus storm: a Colossus heavy attack, on its first contact, sends a stone wave marching out
 * along the wielder's aim. Once per cast.
 */
public final class ColossusStormEvents {
    /** The cast (animation generation) that last raised a wave, per wielder. */
    private static final Map<LivingEntity, Long> RAISED = new WeakHashMap<>();

    private ColossusStormEvents() {}

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity le) || !(le.level() instanceof ServerLevel level)) return;
        if (!(le.getMainHandItem().getItem() instanceof LegendaryGreatswordItem legendary)
                || legendary.power() != UniquePower.COLOSSUS) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        AssetAccessor<? extends AttackAnimation> heavy = patch == null ? null : HeavyAttacks.playing(patch.getAnimator());
        // A wielder with no heavy attack playing, or one without phases, has no contact time to
        // wait for.
        if (heavy == null || heavy.get().phases.length == 0) return;
        AnimationPlayer player = patch.getAnimator().getPlayer(heavy).orElseThrow();
        float contact = heavy.get().phases[0].contact;
        // Fires only on the one tick whose step crosses contact: previous elapsed time below it
        // and current at or past it. With contact 0.4, a step from 0.35 to 0.45 fires, while 0.45
        // to 0.55 does not.
        if (player.getPrevElapsedTime() >= contact || player.getElapsedTime() < contact) return;
        long cast = AnimationRelease.generation(le);
        // put returns the generation stored before; if it equals this cast, the wave was already
        // raised, so a second crossing in the same cast does nothing.
        if (Long.valueOf(cast).equals(RAISED.put(le, cast))) return;
        float damage = (float) le.getAttributeValue(Attributes.ATTACK_DAMAGE);
        ERGameplayEvents.start(new TravellingWave(level, le, Bursts.damage(le), damage, le.position(),
                ForwardArcAim.direction(le), TravellingWave.deepslate(), WaveVariant.STONE));
    }
}
