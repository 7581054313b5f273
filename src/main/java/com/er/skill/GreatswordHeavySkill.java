package com.er.skill;

import com.er.combat.HeavyChainTracker;
import com.er.combat.PoiseStanceIntegration;
import com.er.combat.Powerstance;
import com.er.gameasset.GreatswordAnimations;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * The held heavy attack: holding plays the charge clip, releasing plays the attack with the charge
 * it built. A second heavy right after the first uses the second charge/attack pair; sprinting
 * plays the run heavy and airborne the air heavy, both at once without a charge. The clip set
 * follows the held pair: two-handed (empty off hand), powerstance, or one-handed.
 */
public class GreatswordHeavySkill extends WeaponInnateSkill {
    /** The clips of one holding style. */
    public record HeavyClips(AnimationManager.AnimationAccessor<? extends StaticAnimation> charge,
                             AnimationManager.AnimationAccessor<? extends AttackAnimation> attack,
                             AnimationManager.AnimationAccessor<? extends StaticAnimation> secondCharge,
                             AnimationManager.AnimationAccessor<? extends AttackAnimation> secondAttack,
                             AnimationManager.AnimationAccessor<? extends AttackAnimation> runHeavy,
                             AnimationManager.AnimationAccessor<? extends AttackAnimation> airHeavy) {}

    /** Charge ticks below which a release waits (HeavyReleaseMixin): the first growth gate. */
    private static final int DEFAULT_MIN_CHARGING_TICKS = 4;

    /**
     * These are picked again on every call from the current hands, not fixed when the hold starts.
     */
    private final HeavyClips twoHand, oneHand, powerstance;
    private final int minChargingTicks;
    /** Players whose press played an instant heavy: the release then arrives as a new hold. */
    private final Set<UUID> instantPressed = ConcurrentHashMap.newKeySet();

    /** The stock greatsword heavy. */
    public GreatswordHeavySkill(WeaponInnateSkill.Builder<?> builder) {
        this(builder, new HeavyClips(GreatswordAnimations.HEAVY_CHARGE, GreatswordAnimations.HEAVY_ATTACK,
                GreatswordAnimations.SECOND_CHARGE, GreatswordAnimations.SECOND_HEAVY_ATTACK,
                GreatswordAnimations.RUN_HEAVY, GreatswordAnimations.AIR_HEAVY), greatswordOneHand(), greatswordPowerstance());
    }

    public GreatswordHeavySkill(WeaponInnateSkill.Builder<?> builder, HeavyClips twoHand, HeavyClips oneHand, HeavyClips powerstance) {
        this(builder, twoHand, oneHand, powerstance, DEFAULT_MIN_CHARGING_TICKS);
    }

    public GreatswordHeavySkill(WeaponInnateSkill.Builder<?> builder, HeavyClips twoHand, HeavyClips oneHand, HeavyClips powerstance,
                                int minChargingTicks) {
        super(builder);
        this.twoHand = twoHand;
        this.oneHand = oneHand;
        this.powerstance = powerstance;
        this.minChargingTicks = minChargingTicks;
    }

    public static HeavyClips greatswordOneHand() {
        return new HeavyClips(GreatswordAnimations.OH_HEAVY_CHARGE, GreatswordAnimations.OH_HEAVY_ATTACK,
                GreatswordAnimations.OH_SECOND_CHARGE, GreatswordAnimations.OH_SECOND_HEAVY_ATTACK,
                GreatswordAnimations.OH_RUN_HEAVY, GreatswordAnimations.OH_AIR_HEAVY);
    }

    /**
     * Powerstance shares the one-handed charge and attack clips; only the run and air heavies
     * differ.
     */
    public static HeavyClips greatswordPowerstance() {
        return new HeavyClips(GreatswordAnimations.OH_HEAVY_CHARGE, GreatswordAnimations.OH_HEAVY_ATTACK,
                GreatswordAnimations.OH_SECOND_CHARGE, GreatswordAnimations.OH_SECOND_HEAVY_ATTACK,
                GreatswordAnimations.PS_RUN_HEAVY, GreatswordAnimations.PS_AIR_HEAVY);
    }

    public int getMinChargingTicks() { return minChargingTicks; }

    private HeavyClips clipsFor(ServerPlayerPatch patch) {
        // An empty off hand always means two-handed. A held off-hand item gives powerstance only
        // when Powerstance reports dual-wielding, else one-handed.
        if (patch.getOriginal().getOffhandItem().isEmpty()) return twoHand;
        return Powerstance.isDualWielding(patch) ? powerstance : oneHand;
    }

    /** Sprinting or airborne heavies play at once (their release does nothing); otherwise the charge clip holds. */
    @Override
    public void startHolding(SkillContainer container) {
        ServerPlayerPatch patch = container.getServerExecutor();
        // remove both tests the mark and clears it. The hold that an instant heavy's release
        // arrives as is swallowed once, so it starts no charge.
        if (instantPressed.remove(patch.getOriginal().getUUID())) {
            patch.resetHolding();
            return;
        }
        HeavyClips clips = clipsFor(patch);
        AnimationManager.AnimationAccessor<? extends AttackAnimation> instant = instant(patch.getOriginal(), clips);
        if (instant != null) {
            // Holding is reset before the clip plays, so this press builds no charge. The mark
            // lets its release, arriving as a new hold, be ignored.
            patch.resetHolding();
            instantPressed.add(patch.getOriginal().getUUID());
            patch.playAnimationSynchronized(instant, 0.0F);
            return;
        }
        // The chain state at the start of the hold picks which charge clip plays.
        boolean second = HeavyChainTracker.isChained(patch.getOriginal().getUUID());
        patch.playAnimationSynchronized(second ? clips.secondCharge() : clips.charge(), 0.0F);
    }

    /** The release: plays the (second) attack with the charge built, tiering its poise by that charge. */
    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        ServerPlayerPatch patch = container.getServerExecutor();
        HeavyClips clips = clipsFor(patch);
        // The charge is read before the attack plays, so the ticks are those built by this hold.
        int ticks = patch.getSkillChargingTicks();
        boolean second = HeavyChainTracker.isChained(patch.getOriginal().getUUID());
        AnimationManager.AnimationAccessor<? extends AttackAnimation> attack = second ? clips.secondAttack() : clips.attack();
        // This is stored on the attack clip's synced variable before the clip starts, so the clip
        // plays with this charge from its first frame.
        patch.getAnimator().getVariables().put(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), attack, ticks);
        // The poise multiplier is registered per attack clip, using the same tick count as the
        // animation variable.
        PoiseStanceIntegration.registerChargedHeavyMultiplier(attack, ticks);
        patch.playAnimationSynchronized(attack, 0.0F);
        // This is marked after the attack plays, so this release judged the chain by its state
        // before it, and the next heavy can count as chained.
        HeavyChainTracker.landed(patch.getOriginal().getUUID());
    }

    /** Stops a charge without attacking: the charge clip, if it still plays, is dropped. */
    @Override
    public void cancelOnServer(SkillContainer container, CompoundTag args) {
        ServerPlayerPatch patch = container.getServerExecutor();
        HeavyClips clips = clipsFor(patch);
        // Both charge clips are stopped, as which one this hold played is not kept.
        patch.getServerAnimator().stopPlaying(clips.charge());
        patch.getServerAnimator().stopPlaying(clips.secondCharge());
    }

    private static AnimationManager.AnimationAccessor<? extends AttackAnimation> instant(ServerPlayer player, HeavyClips clips) {
        // Airborne is checked before sprinting, so a sprint jump plays the air heavy.
        if (!player.onGround()) return clips.airHeavy();
        // Null means a grounded, non-sprinting press, which holds the charge clip instead.
        return player.isSprinting() ? clips.runHeavy() : null;
    }
}
