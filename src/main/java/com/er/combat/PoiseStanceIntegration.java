package com.er.combat;

import com.epicfightaddon.api.AnimationPoiseBonuses;
import com.epicfightaddon.api.ExternalHitPoise;
import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.epicfightaddon.api.StanceAttackMultipliers;
import com.er.ERAnimations;
import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.SwordAnimations;
import com.er.gameasset.TachiAnimations;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.ModList;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * The boundary between this mod's combat and the external Epic Fight Addon: Poise &amp; Stance.
 *
 * <p>The addon is optional and may be too old for this integration, so this class probes for
 * {@link AnimationPoiseBonuses} (the newest API surface it relies on), caches the answer, and no-ops
 * every call below until it's confirmed present. A missing or older jar degrades to "combat works,
 * per-attack poise tuning off, warn once". A link-time rejection later on switches the integration
 * off for the rest of the session.
 */
public final class PoiseStanceIntegration {
    private static final String POISE_MOD_ID = "epicfight_poise";

    /** {@code null} = not yet probed; {@code TRUE} = API present; {@code FALSE} = absent, or rejected mid-run. */
    private static volatile Boolean apiPresent;

    private PoiseStanceIntegration() {}

    /**
     * Whether Poise &amp; Stance is installed <b>and</b> recent enough for this mod's
     * integration — the {@link AnimationPoiseBonuses} class must exist on the runtime
     * classpath. Every registration method here is a no-op unless this returns
     * {@code true}; it won't throw either way.
     */
    public static boolean isLoaded() {
        // Reads the volatile field once; a racing thread may probe again, but both store the same
        // answer.
        Boolean probed = apiPresent;
        if (probed == null) {
            probed = probe();
            apiPresent = probed;
        }
        return probed;
    }

    private static boolean probe() {
        // Skipping the class lookup when the mod is absent avoids the warning for users who never
        // installed it.
        if (!ModList.get().isLoaded(POISE_MOD_ID)) {
            return false;
        }
        try {
            // Probe the newest API surface this class touches: one class-presence check gates them all.
            Class.forName("com.epicfightaddon.api.AnimationPoiseBonuses", false,
                    PoiseStanceIntegration.class.getClassLoader());
            return true;
        } catch (Throwable t) { // older jar on the classpath (no class) — degrade quietly
            ERAnimations.LOGGER.warn("Poise & Stance is installed but too old for this mod's poise/stance "
                    + "integration — combat works, but the per-attack poise tuning is off. "
                    + "Update it to 3.3.0 or newer.");
            return false;
        }
    }

    // ---- Registration entrypoints ----------------------------------------------------------------

    /**
     * Flat per-attack stance/poise multipliers ({@link PoiseAttackMultipliers} /
     * {@link StanceAttackMultipliers}).
     */
    public static void registerFlatMultipliers() {
        if (!isLoaded()) return;
        try {
            registerFlatMultipliers0();
        } catch (LinkageError e) {
            // The jar answered the probe but refused the registration at link time: switch the
            // integration off for the session and warn.
            apiPresent = Boolean.FALSE;
            ERAnimations.LOGGER.warn("Poise & Stance rejected this mod's poise/stance registration ({}) "
                    + "— combat works, but the per-attack poise tuning is off. Update it to 3.3.0 or newer.",
                    e.toString());
        }
    }

    /**
     * Every call below touches addon classes, so this must only run behind the isLoaded() check
     * and the LinkageError catch.
     */
    private static void registerFlatMultipliers0() {
        // Light auto follow-ups: poise only.
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> m : new AnimationManager.AnimationAccessor[]{
                GreataxeAnimations.AUTO2, GreataxeAnimations.AUTO3,
                GreataxeAnimations.OH_AUTO2, GreataxeAnimations.OH_AUTO3,
                GreataxeAnimations.PS_AUTO2, GreataxeAnimations.PS_AUTO3,
                GreataxeAnimations.LH_AUTO2, GreataxeAnimations.LH_AUTO3,
                GreatswordAnimations.AUTO2, GreatswordAnimations.AUTO3, GreatswordAnimations.AUTO4,
                GreatswordAnimations.OH_AUTO2, GreatswordAnimations.OH_AUTO3, GreatswordAnimations.OH_AUTO4,
                GreatswordAnimations.PS_AUTO2, GreatswordAnimations.PS_AUTO3,
                ColossalGreatswordAnimations.AUTO2, ColossalGreatswordAnimations.AUTO3,
                ColossalGreatswordAnimations.OH_AUTO2, ColossalGreatswordAnimations.OH_AUTO3,
                ColossalGreatswordAnimations.PS_AUTO2, ColossalGreatswordAnimations.PS_AUTO3,
                TachiAnimations.AUTO2, TachiAnimations.AUTO3,
                TachiAnimations.OH_AUTO2, TachiAnimations.OH_AUTO3,
                SwordAnimations.AUTO2, SwordAnimations.AUTO3,
                SwordAnimations.OH_AUTO2, SwordAnimations.OH_AUTO3, SwordAnimations.PS_AUTO2,
                KatanaAnimations.AUTO2, KatanaAnimations.AUTO3, KatanaAnimations.AUTO4, KatanaAnimations.AUTO5,
                KatanaAnimations.OH_AUTO2, KatanaAnimations.OH_AUTO3, KatanaAnimations.OH_AUTO4, KatanaAnimations.OH_AUTO5}) {
            // 0.72 applies to poise only; stance for these follow-ups stays at the addon's
            // default.
            poise(m, 0.72D);
        }
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> m : new AnimationManager.AnimationAccessor[]{
                // Jump attacks.
                GreataxeAnimations.JUMP, GreataxeAnimations.OH_JUMP, GreataxeAnimations.LH_JUMP,
                GreatswordAnimations.JUMP, GreatswordAnimations.OH_JUMP,
                ColossalGreatswordAnimations.JUMP, ColossalGreatswordAnimations.OH_JUMP,
                TachiAnimations.JUMP, TachiAnimations.OH_JUMP,
                KatanaAnimations.JUMP, KatanaAnimations.OH_JUMP,
                SwordAnimations.JUMP, SwordAnimations.OH_JUMP}) {
            both(m, 1.5D);
        }
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> m : new AnimationManager.AnimationAccessor[]{
                // Running heavy attacks.
                GreataxeAnimations.RUN_HEAVY, GreataxeAnimations.OH_RUN_HEAVY, GreataxeAnimations.PS_RUN_HEAVY,
                GreatswordAnimations.RUN_HEAVY, GreatswordAnimations.OH_RUN_HEAVY, GreatswordAnimations.PS_RUN_HEAVY,
                ColossalGreatswordAnimations.RUN_HEAVY, ColossalGreatswordAnimations.OH_RUN_HEAVY, ColossalGreatswordAnimations.PS_RUN_HEAVY,
                TachiAnimations.RUN_HEAVY, TachiAnimations.OH_RUN_HEAVY,
                KatanaAnimations.RUN_HEAVY, KatanaAnimations.OH_RUN_HEAVY,
                SwordAnimations.RUN_HEAVY, SwordAnimations.OH_RUN_HEAVY}) {
            both(m, 1.2D);
        }
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> m : new AnimationManager.AnimationAccessor[]{
                // Air heavy attacks.
                GreataxeAnimations.AIR_HEAVY, GreataxeAnimations.OH_AIR_HEAVY, GreataxeAnimations.PS_AIR_HEAVY,
                GreatswordAnimations.AIR_HEAVY, GreatswordAnimations.OH_AIR_HEAVY, GreatswordAnimations.PS_AIR_HEAVY,
                ColossalGreatswordAnimations.AIR_HEAVY, ColossalGreatswordAnimations.OH_AIR_HEAVY, ColossalGreatswordAnimations.PS_AIR_HEAVY,
                TachiAnimations.AIR_HEAVY, TachiAnimations.OH_AIR_HEAVY,
                KatanaAnimations.AIR_HEAVY, KatanaAnimations.OH_AIR_HEAVY,
                SwordAnimations.AIR_HEAVY, SwordAnimations.OH_AIR_HEAVY, SwordAnimations.PS_AIR_HEAVY}) {
            both(m, 2.0D);
        }

        // Per-strike values for the powerstance katana and sword moves.
        poise(KatanaAnimations.PS_AUTO1, 0.7D);
        stance(KatanaAnimations.PS_AUTO1, 0.7D);
        poise(KatanaAnimations.PS_AUTO2, 0.6D);
        stance(KatanaAnimations.PS_AUTO2, 0.7D);
        poise(KatanaAnimations.PS_AUTO3, 0.6D);
        stance(KatanaAnimations.PS_AUTO3, 0.7D);
        poise(KatanaAnimations.PS_RUN_HEAVY, 0.8D);
        stance(KatanaAnimations.PS_RUN_HEAVY, 0.9D);
        // The fourth strike is the finisher: poise 1.68 and stance 1.4, against 0.6 to 0.7 for the
        // earlier strikes.
        poise(KatanaAnimations.PS_AUTO4, 1.68D);
        stance(KatanaAnimations.PS_AUTO4, 1.4D);
        both(KatanaAnimations.PS_AIR_HEAVY, 3.0D);
        both(KatanaAnimations.PS_SNEAK_ATTACK, 1.2D);
        poise(SwordAnimations.PS_AUTO3, 0.36D);
        stance(SwordAnimations.PS_AUTO3, 0.5D);
        poise(SwordAnimations.PS_AUTO4, 1.68D);
        stance(SwordAnimations.PS_AUTO4, 1.4D);
        poise(SwordAnimations.PS_RUN_HEAVY, 0.6D);
        stance(SwordAnimations.PS_RUN_HEAVY, 0.6D);
        both(SwordAnimations.PS_SNEAK_ATTACK, 1.2D);
    }

    /**
     * Registers a charged heavy attack's poise and stance multipliers, tiered by its charging ticks.
     */
    public static void registerChargedHeavyMultiplier(
            AnimationManager.AnimationAccessor<? extends AttackAnimation> attack, int chargingTicks) {
        if (!isLoaded()) return;
        // No LinkageError catch here, unlike registerFlatMultipliers, so a rejection at this point
        // propagates to the caller.
        poise(attack, chargeMultiplier(chargingTicks));
        stance(attack, stanceChargeMultiplier(chargingTicks));
    }

    /** Poise tiering by charge: 1.0 below 8 ticks, 1.8 from 8, 3.6 from 16. */
    public static double chargeMultiplier(int chargingTicks) {
        // Boundaries are inclusive: 7 ticks gives 1.0, 8 gives 1.8, 15 gives 1.8, 16 gives 3.6.
        // Negative ticks fall to 1.0.
        return chargingTicks >= 16 ? 3.6D : chargingTicks >= 8 ? 1.8D : 1.0D;
    }

    /** Stance tiering with the same bucket boundaries as {@link #chargeMultiplier}. */
    public static double stanceChargeMultiplier(int chargingTicks) {
        // Kept separate from chargeMultiplier so stance can be retuned alone; today both return
        // the same values.
        return chargingTicks >= 16 ? 3.6D : chargingTicks >= 8 ? 1.8D : 1.0D;
    }

    // ---- Emitters: thin wrappers over the addon's own API calls. These are only ever reached
    //      through isLoaded(), so the addon classes resolve only when the jar is present. -------

    private static void poise(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                              double multiplier) {
        PoiseAttackMultipliers.registerMultiplier(accessor.registryName(), multiplier);
    }

    /** The stance mirror of {@link #poise}. */
    private static void stance(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                               double multiplier) {
        StanceAttackMultipliers.registerMultiplier(accessor.registryName(), multiplier);
    }

    private static void both(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                             double multiplier) {
        poise(accessor, multiplier);
        stance(accessor, multiplier);
    }

    /** Currently unused. */
    @SuppressWarnings("unused")
    private static void selfPoise(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                                  double extraPoise, boolean hyperArmor) {
        AnimationPoiseBonuses.registerBonus(accessor.registryName(), extraPoise, hyperArmor);
    }

    /**
     * Deals a weapon-scaled poise + stance hit to a target through the addon — for effect-applied
     * attacks that aren't regular weapon hits. This only feeds the stagger gauges; health damage is
     * the caller's part.
     *
     * @param poiseMultiplier  poise multiplier for this hit
     * @param stanceMultiplier stance multiplier for this hit
     */
    public static void externalHit(LivingEntity target, LivingEntity attacker,
                                   double poiseMultiplier, double stanceMultiplier) {
        if (!isLoaded()) return;
        Bridge.externalHit(target, attacker, poiseMultiplier, stanceMultiplier);
    }

    /** Lower bound of {@link #effectShare}. */
    public static final double EFFECT_SHARE_FLOOR = 0.75D;
    /** Upper bound of {@link #effectShare}. */
    public static final double EFFECT_SHARE_CEILING = 2.0D;

    /**
     * The multiplier one {@link #effectHit} applies to each stagger gauge — {@code damage} as a
     * fraction of the attacker's attack damage, clamped to
     * [{@link #EFFECT_SHARE_FLOOR}, {@link #EFFECT_SHARE_CEILING}].
     */
    public static double effectShare(LivingEntity attacker, float damage) {
        // Null attacker or non-positive damage falls back to the floor, not zero, so an effect hit
        // always carries at least 0.75.
        if (attacker == null || damage <= 0.0F) return EFFECT_SHARE_FLOOR;
        AttributeInstance attribute = attacker.getAttribute(Attributes.ATTACK_DAMAGE);
        double weapon = attribute == null ? 0.0D : attribute.getValue();
        if (weapon <= 0.0001D) return EFFECT_SHARE_FLOOR; // no attack damage to scale against
        // For example, 6 damage against 4 attack damage gives 1.5, 2 against 8 gives 0.25 raised
        // to 0.75, and 20 against 4 is capped at 2.0.
        return Math.max(EFFECT_SHARE_FLOOR, Math.min(EFFECT_SHARE_CEILING, damage / weapon));
    }

    /**
     * Feeds an effect's health damage into both gauges of the target, scaled by
     * {@link #effectShare}.
     */
    public static void effectHit(LivingEntity target, LivingEntity attacker, float damage) {
        if (!isLoaded() || target == null || attacker == null || damage <= 0.0F) return;
        // One share for both gauges.
        double share = effectShare(attacker, damage);
        // Called only after isLoaded(), so Bridge and ExternalHitPoise resolve only once the probe
        // has passed.
        Bridge.externalHit(target, attacker, share, share);
    }

    /**
     * Kept in its own nested type so {@link ExternalHitPoise} is only resolved when first touched
     * (after the {@link #isLoaded()} gate). A jar that passes the probe but lacks
     * {@code weaponScaled} throws a {@link LinkageError}, which is caught here and shuts the
     * integration off for the session.
     */
    private static final class Bridge {
        static void externalHit(LivingEntity target, LivingEntity attacker,
                                double poiseMultiplier, double stanceMultiplier) {
            try {
                ExternalHitPoise.weaponScaled(target, attacker, poiseMultiplier, stanceMultiplier);
            } catch (LinkageError e) {
                // Switches the whole integration off, not just effect hits, because isLoaded()
                // gates every entry point.
                apiPresent = Boolean.FALSE;
                ERAnimations.LOGGER.warn("Poise & Stance rejected an effect hit ({}) — disabling poise "
                        + "from this mod's effects for this session. Update it to 3.3.0 or newer.",
                        e.toString());
            }
        }
    }
}
