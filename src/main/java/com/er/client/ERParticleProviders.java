/*
 * Registers client particle providers so each wake family's particle type is drawn as a blade-wake
 * particle bound to that family, and wave smoke reuses vanilla smoke behaviour.
 */
package com.er.client;

import com.er.client.wake.BladeWakeParticle;
import com.er.particle.ERParticles;
import com.er.vfx.registry.VfxParticles;

import net.minecraft.client.particle.SmokeParticle;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/** Client particle providers: the blade-wake particle for each wake family, and the waves' smoke. */
public final class ERParticleProviders {
    private ERParticleProviders() {}

    public static void onRegisterProviders(RegisterParticleProvidersEvent event) {
        // The lambda captures the family, so each registered particle type builds providers that
        // know which wake family they belong to.
        ERParticles.WAKES.forEach((family, type) ->
                event.registerSpriteSet(type.get(), sprites -> new BladeWakeParticle.Provider(sprites, family)));
        // Wave smoke keeps its own sprite set but reuses the vanilla smoke particle's motion and
        // fading.
        event.registerSpriteSet(VfxParticles.WAVE_SMOKE.get(), SmokeParticle.Provider::new);
    }
}
