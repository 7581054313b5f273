/*
 * Builds this mod's Epic Fight attack clips from timing numbers and registers every family's
 * clips. Low builders (phase, states, trail, psPhases) turn timings into phases, input and turn
 * locks, and client-side trails. The public attack, sneak, power-stance and heavy builders compose
 * them, and tagging helpers add combo entry, one-hand, airborne, steering and shatter events. The
 * per-kind helpers (auto, dash, jump, ps, sneak, charge, heavy, runHeavy, airHeavy) fix the
 * timings every family shares. register opens the er_animations builder, runs the greatsword build
 * and then each other family's, and standard stores a family's accessors in its static fields by
 * name through reflection.
 */
package com.er.gameasset;

import com.er.client.GreatswordTrails;
import com.er.combat.GroundShatterPolicy;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

/**
 * The greatsword moveset, the shared builders every family uses, and the registration pass that
 * builds every family. Timing arguments read (transition, antic, preDelay, contact, recovery, end,
 * chain) for the light hits and (antic, preDelay, contact, recovery, end, chain) for the heavies;
 * chain is the time from which the next combo input is taken.
 */
public final class GreatswordAnimations {
    private GreatswordAnimations() {}

    /** Where the basic combo continues after a clip. */
    public enum ComboEntry { AUTO1, AUTO2, BY_STANCE }

    public static final ComboEntry ENTER_AT_AUTO1 = ComboEntry.AUTO1;
    /**
     * Aliases of two ComboEntry values; runHeavy passes ENTER_COMBO_BY_STANCE.
     */
    public static final ComboEntry ENTER_COMBO_BY_STANCE = ComboEntry.BY_STANCE;
    /** The combo entry a clip sets and the time it takes effect. */
    public static final AnimationProperty.StaticAnimationProperty<ComboEntry> COMBO_ENTRY = new AnimationProperty.StaticAnimationProperty<>("er_combo_entry");
    /**
     * Read together with COMBO_ENTRY; enterAt, the only setter here, always writes the two
     * together.
     */
    public static final AnimationProperty.StaticAnimationProperty<Float> COMBO_ENTRY_TIME = new AnimationProperty.StaticAnimationProperty<>("er_combo_entry_time");
    /** Marks a clip swung with the main hand alone while the off hand holds something. */
    public static final AnimationProperty.StaticAnimationProperty<Boolean> ONE_HANDED = new AnimationProperty.StaticAnimationProperty<>("er_one_handed");

    /** The shared greatsword collider: three sweep steps along a 2.4-block blade. */
    public static final Collider COLLIDER = new MultiOBBCollider(3, 0.4D, 0.4D, 1.2D, 0.0D, 0.0D, -1.2D);

    /** Reach of the blade tip ahead of the feet, where an authored shatter lands. */
    private static final double TIP_REACH = 2.0D;

    // ---- builders ------------------------------------------------------------------------------

    private static AttackAnimation.Phase phase(float antic, float preDelay, float contact, float recovery, float end,
                                               InteractionHand hand, HumanoidArmature arm) {
        // Each phase starts at 0. The collider joint follows the hand: the left tool for OFF_HAND
        // and the right tool otherwise.
        return new AttackAnimation.Phase(0.0F, antic, preDelay, contact, recovery, end, hand,
                hand == InteractionHand.OFF_HAND ? arm.toolL : arm.toolR);
    }

    /** Input is blocked until chain; turning is locked from antic to end. */
    private static <T extends AttackAnimation> T states(T anim, float antic, float end, float chain) {
        // From 0 until chain neither combo attacks nor skills may start, so the next input is
        // taken only from chain; for an auto that is 0.8, while its phase ends at 1.25.
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.COMBO_ATTACKS_DOABLE, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.SKILL_EXECUTABLE, false);
        // Turning is locked from antic to end, which for an auto is 0.15 to 1.25; dashTurn adds a
        // pair afterwards that frees turning again.
        anim.newTimePair(antic, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        return anim;
    }

    /** {@code katana}: the katana trail presets, which the katana and sword families take. */
    private static <T extends StaticAnimation> T trail(T anim, boolean dual, boolean katana, float start, float end) {
        // GreatswordTrails is only touched on the client dist; on a server the clip comes back
        // unchanged.
        if (FMLEnvironment.dist != Dist.CLIENT) return anim;
        // dual draws both blades and katana picks the katana presets; each of the four
        // combinations has its own GreatswordTrails call, all spanning start to end.
        if (dual) {
            if (katana) GreatswordTrails.addDualKatana(anim, start, end); else GreatswordTrails.addDual(anim, start, end);
        } else if (katana) {
            GreatswordTrails.addKatana(anim, start, end);
        } else {
            GreatswordTrails.add(anim, start, end);
        }
        return anim;
    }

    /**
     * Power stance: both blades swing together as one phase; a swing that lands {@code twice} splits
     * the window, the main hand striking in its first half and the off hand in its second.
     */
    private static AttackAnimation.Phase[] psPhases(float antic, float preDelay, float contact, float recovery, float end,
                                                    boolean twice, HumanoidArmature arm) {
        // A single swing is one main-hand phase over the full window.
        if (!twice) return new AttackAnimation.Phase[] {phase(antic, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm)};
        // The split is the middle of the contact window. With ps's timings (preDelay 0.35, contact
        // 0.55) it is 0.45: the main hand strikes 0.35 to 0.45 and ends its phase there. The off
        // hand's phase starts at 0.45, strikes 0.45 to 0.55, and keeps the recovery of 1.3 and the
        // end of 1.45.
        float split = (preDelay + contact) / 2.0F;
        return new AttackAnimation.Phase[] {phase(antic, preDelay, split, split, split, InteractionHand.MAIN_HAND, arm),
                new AttackAnimation.Phase(split, split, split, contact, recovery, end, InteractionHand.OFF_HAND, arm.toolL)};
    }

    /**
     * Without the katana flag the clip gets the plain single-blade trail.
     */
    public static ComboAttackAnimation attack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                              float transition, float antic, float preDelay, float contact, float recovery,
                                              float end, float chain, boolean offHand) {
        return attack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, offHand, false);
    }

    static ComboAttackAnimation attack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                       float transition, float antic, float preDelay, float contact, float recovery,
                                       float end, float chain, boolean offHand, boolean katana) {
        // The phase follows the chosen hand, but states and the trail use the same timings
        // whichever hand it is; the trail spans preDelay to contact.
        InteractionHand hand = offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ComboAttackAnimation anim = new ComboAttackAnimation(transition, a, Armatures.BIPED,
                phase(antic, preDelay, contact, recovery, end, hand, arm));
        return trail(states(anim, antic, end, chain), false, katana, preDelay, contact);
    }

    public static AttackAnimation sneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                              float transition, float antic, float preDelay, float contact, float recovery,
                                              float end, float chain) {
        // Public entry with one blade and the greatsword trail.
        return sneakAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    /** A sneak attack; {@code dual} trails both blades (the power stance's). */
    static AttackAnimation sneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                       float transition, float antic, float preDelay, float contact, float recovery,
                                       float end, float chain, boolean dual, boolean katana) {
        // A sneak attack is always one main-hand phase, even when dual asks for the two-blade
        // trail.
        AttackAnimation anim = new AttackAnimation(transition, a, Armatures.BIPED,
                phase(antic, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm));
        return trail(states(anim, antic, end, chain), dual, katana, preDelay, contact);
    }

    public static AttackAnimation psAttack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                           float transition, float antic, float preDelay, float contact, float recovery,
                                           float end, float chain) {
        // Public entry: one unsplit swing with the greatsword trails for both blades.
        return psAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    static AttackAnimation psAttack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                    float transition, float antic, float preDelay, float contact, float recovery,
                                    float end, float chain, boolean twice, boolean katana) {
        // Built as a ComboAttackAnimation but returned as AttackAnimation, which is why ps casts
        // the result back.
        ComboAttackAnimation anim = new ComboAttackAnimation(transition, a, Armatures.BIPED,
                psPhases(antic, preDelay, contact, recovery, end, twice, arm));
        return trail(states(anim, antic, end, chain), true, katana, preDelay, contact);
    }

    public static AttackAnimation psSneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                                float transition, float antic, float preDelay, float contact, float recovery,
                                                float end, float chain) {
        // Power-stance sneak: the same single main-hand phase, with the two-blade trail.
        return sneakAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, true, false);
    }

    public static ChargedHeavyAttackAnimation heavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                                          float antic, float preDelay, float contact, float recovery, float end, float chain) {
        // Every heavy built here uses a fixed 0.1 transition and one main-hand phase; its trail is
        // the lingering one from preDelay to contact, whatever the family.
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(0.1F, a, Armatures.BIPED,
                phase(antic, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm));
        states(anim, antic, end, chain);
        if (FMLEnvironment.dist == Dist.CLIENT) GreatswordTrails.addLingering(anim, preDelay, contact);
        return anim;
    }

    /** A heavy after which the basic combo restarts at its first hit. */
    public static ChargedHeavyAttackAnimation heavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                                          float antic, float preDelay, float contact, float recovery, float end, float chain,
                                                          ComboEntry entry) {
        // Entry time 0, so the entry holds from the clip's first frame.
        return enterAt(heavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain), entry, 0.0F);
    }

    /** A heavy whose combo entry, from {@code entryTime}, depends on the stance held. */
    public static AttackAnimation heavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                              float antic, float preDelay, float contact, float recovery, float end, float chain,
                                              ComboEntry entry, float entryTime) {
        // Returned as AttackAnimation though the clip is a ChargedHeavyAttackAnimation; runHeavy
        // casts it back.
        return enterAt(heavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain), entry, entryTime);
    }

    public static AttackAnimation psHeavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                                float antic, float preDelay, float contact, float recovery, float end, float chain) {
        // Public entry: one unsplit swing with the greatsword trails.
        return psHeavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    static AttackAnimation psHeavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                         float antic, float preDelay, float contact, float recovery, float end, float chain,
                                         boolean twice, boolean katana) {
        // Unlike heavyAttack, the power-stance heavy gets the two-blade trail rather than the
        // lingering one, and may split its window like psAttack.
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(0.1F, a, Armatures.BIPED,
                psPhases(antic, preDelay, contact, recovery, end, twice, arm));
        return trail(states(anim, antic, end, chain), true, katana, preDelay, contact);
    }

    /** A jump heavy: it lands at contact, where the given shatter event fires. */
    public static AttackAnimation jumpHeavy(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                            float preDelay, float contact, float recovery, float end, float chain, AnimationEvent.E0 landing) {
        // Antic is 0, so turning is locked from the clip's start; the landing event fires at
        // contact, where the blade comes down.
        AttackAnimation anim = new AttackAnimation(0.1F, a, Armatures.BIPED,
                phase(0.0F, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm));
        states(anim, 0.0F, end, chain);
        if (FMLEnvironment.dist == Dist.CLIENT) GreatswordTrails.addLingering(anim, preDelay, contact);
        return shatter(anim, contact, landing);
    }

    /** The power-stance jump heavy; its landing event fires at {@code landingTime}. */
    public static AttackAnimation psJumpHeavy(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                              float preDelay, float contact, float recovery, float end, float chain, float landingTime,
                                              AnimationEvent.E0 landing) {
        return psJumpHeavy(a, arm, preDelay, contact, recovery, end, chain, landingTime, landing, false);
    }

    static AttackAnimation psJumpHeavy(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                       float preDelay, float contact, float recovery, float end, float chain, float landingTime,
                                       AnimationEvent.E0 landing, boolean katana) {
        AttackAnimation anim = new AttackAnimation(0.1F, a, Armatures.BIPED,
                phase(0.0F, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm));
        // The landing event fires at landingTime, not at contact: airHeavy's power-stance clip
        // lands at 0.45, ahead of its 0.5 contact.
        return shatter(trail(states(anim, 0.0F, end, chain), true, katana, preDelay, contact), landingTime, landing);
    }

    public static <T extends StaticAnimation> T oneHand(T anim) {
        // Only the tag is set; the phase keeps whatever hand the builder was given, which for the
        // autos is always the main hand.
        anim.addProperty(ONE_HANDED, true);
        return anim;
    }

    public static <T extends StaticAnimation> T enterAtAuto2(T anim, float time) {
        return enterAt(anim, ComboEntry.AUTO2, time);
    }

    private static <T extends StaticAnimation> T enterAt(T anim, ComboEntry entry, float time) {
        anim.addProperty(COMBO_ENTRY, entry);
        anim.addProperty(COMBO_ENTRY_TIME, time);
        return anim;
    }

    /** A dash clip may still turn until {@code time}, so the dash steers. */
    public static <T extends StaticAnimation> T dashTurn(T anim, float time) {
        // Turning is unlocked from 0 to time; dash and runHeavy pass 1.45, their own end, so those
        // clips steer throughout.
        anim.newTimePair(0.0F, time).addStateRemoveOld(EntityState.TURNING_LOCKED, false);
        return anim;
    }

    /** The clip keeps its vertical motion, so it plays out in the air. */
    public static <T extends StaticAnimation> T airborne(T anim) {
        // Set on the jump autos and on every air heavy.
        anim.addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true);
        return anim;
    }

    public static <T extends AttackAnimation> T damageTimes(T anim, float multiplier) {
        // The factor goes to the DAMAGE_MODIFIER property as a multiplier; nothing else about the
        // clip changes.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(multiplier));
        return anim;
    }

    public static <T extends StaticAnimation> T shatter(T anim, float time, AnimationEvent.E0 event) {
        // The event fires once the clip reaches time; shatter only schedules it, so any E0 can be
        // passed, not just a ground shatter.
        anim.addEvents(AnimationEvent.InTimeEvent.create(time, event));
        return anim;
    }

    /**
     * A ground shatter {@code forward} blocks past the blade tip and {@code down} below the feet,
     * placed only when GroundShatterPolicy allows the clip's own (authored) shatter.
     */
    public static AnimationEvent.E0 shatterAt(double forward, double down) {
        // The event reads the entity when it fires, not when the clip is built, so one event
        // instance serves every clip and entity that uses it.
        return (patch, animation) -> {
            LivingEntity entity = patch.getOriginal();
            // GroundShatterPolicy decides per entity; when it refuses, nothing is placed.
            if (!GroundShatterPolicy.allowAuthored(entity)) return;
            // The look is flattened to the ground plane and scaled to the tip reach plus forward,
            // so IMPACT (0 forward, 0.6 down) lands 2 blocks ahead and 0.6 below the feet. A
            // straight-up or straight-down look flattens to a zero vector, which normalize keeps
            // at zero, so the shatter then falls under the entity.
            Vec3 ahead = entity.getLookAngle().multiply(1, 0, 1).normalize().scale(TIP_REACH + forward);
            // The fracture is centred on that point with radius 1.5.
            LevelUtil.circleSlamFracture(entity, entity.level(), entity.position().add(ahead).add(0, down, 0),
                    1.5D, false, false, false);
        };
    }

    // ---- the greatsword moveset and the clips every family shares ------------------------------

    static final AnimationEvent.E0 IMPACT = shatterAt(0.0, -0.6);

    private static AnimationManager.AnimationAccessor<ComboAttackAnimation> auto(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean oneHand, boolean katana) {
        // Autos use a transition and antic of 0.15, a hit window of 0.3 to 0.45, recovery 1.15,
        // end 1.25 and input from 0.8; the phase is always main-hand, and oneHand only tags it.
        return builder.nextAccessor(path, a -> oneHand(attack(a, arm, 0.15F, 0.15F, 0.3F, 0.45F, 1.15F, 1.25F, 0.8F, false, katana), oneHand));
    }

    private static AnimationManager.AnimationAccessor<ComboAttackAnimation> dash(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean oneHand, boolean katana) {
        // The dash ends later than an auto, at 1.45; it hands the combo to AUTO2 from its contact
        // at 0.45 and may steer until its end.
        return builder.nextAccessor(path, a -> dashTurn(enterAtAuto2(oneHand(attack(a, arm, 0.15F, 0.15F, 0.3F, 0.45F, 1.25F, 1.45F, 0.85F, false, katana), oneHand), 0.45F), 1.45F));
    }

    private static AnimationManager.AnimationAccessor<ComboAttackAnimation> jump(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean oneHand, boolean katana) {
        // The jump hits from 0.35 to 0.5, enters the combo at AUTO2 from that contact, and keeps
        // vertical motion so it plays out in the air.
        return builder.nextAccessor(path, a -> airborne(enterAtAuto2(oneHand(attack(a, arm, 0.15F, 0.15F, 0.35F, 0.5F, 1.2F, 1.3F, 0.85F, false, katana), oneHand), 0.5F)));
    }

    private static <T extends StaticAnimation> T oneHand(T anim, boolean oneHand) {
        return oneHand ? oneHand(anim) : anim;
    }

    /** {@code twice}: the swing lands twice, main hand then off hand. */
    private static AnimationManager.AnimationAccessor<ComboAttackAnimation> ps(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean twice, boolean katana) {
        // Power-stance swings have a hit window of 0.35 to 0.55, end 1.45 and input from 0.9; the
        // cast holds because psAttack builds a ComboAttackAnimation.
        return builder.nextAccessor(path, a -> (ComboAttackAnimation) psAttack(a, arm, 0.15F, 0.15F, 0.35F, 0.55F, 1.3F, 1.45F, 0.9F, twice, katana));
    }

    /** The power-stance sneak attack takes the power-stance swing's timings. */
    private static AnimationManager.AnimationAccessor<AttackAnimation> sneak(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean powerstance, boolean katana) {
        // The ordinary sneak hits from 0.2 to 0.4, ends at 1.25 and takes input from 0.85.
        return builder.nextAccessor(path, a -> powerstance ? sneakAttack(a, arm, 0.15F, 0.15F, 0.35F, 0.55F, 1.3F, 1.45F, 0.9F, true, katana)
                : sneakAttack(a, arm, 0.15F, 0.15F, 0.2F, 0.4F, 1.15F, 1.25F, 0.85F, false, katana));
    }

    static AnimationManager.AnimationAccessor<StaticAnimation> charge(AnimationManager.AnimationBuilder builder, String path) {
        // Charge holds are bare StaticAnimations with a 0.15 transition, no phases and no state
        // timing.
        return builder.nextAccessor(path, a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
    }

    static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> heavy(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path) {
        // Heavies have antic 0, so turning is locked from the start; they hit from 0.15 to 0.3,
        // have recovery and end both at 1.05, take input from 0.65, and set no combo entry.
        return builder.nextAccessor(path, a -> heavyAttack(a, arm, 0.0F, 0.15F, 0.3F, 1.05F, 1.05F, 0.65F));
    }

    /** {@code twice}: a power-stance run heavy that lands twice, main hand then off hand. */
    private static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> runHeavy(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean powerstance, boolean twice, boolean katana) {
        // Run heavies start with a 0.01 antic and steer until 1.45, their end. The power-stance
        // one hits from 0.45 to 0.6 and sets no combo entry. The others hit from 0.35 to 0.5 and
        // enter the combo by stance from 1.2, before the 1.45 end.
        return builder.nextAccessor(path, a -> dashTurn(powerstance ? (ChargedHeavyAttackAnimation) psHeavyAttack(a, arm, 0.01F, 0.45F, 0.6F, 1.35F, 1.45F, 1.05F, twice, katana)
                : (ChargedHeavyAttackAnimation) heavyAttack(a, arm, 0.01F, 0.35F, 0.5F, 1.35F, 1.45F, 1.05F, ENTER_COMBO_BY_STANCE, 1.2F), 1.45F));
    }

    private static AnimationManager.AnimationAccessor<AttackAnimation> airHeavy(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, String path, boolean powerstance, boolean katana) {
        // Air heavies keep vertical motion and shatter the ground through IMPACT: the plain one at
        // its 0.5 contact, the power-stance one at 0.45.
        return builder.nextAccessor(path, a -> airborne(powerstance ? psJumpHeavy(a, arm, 0.3F, 0.5F, 1.35F, 1.45F, 1.0F, 0.45F, IMPACT, katana)
                : jumpHeavy(a, arm, 0.35F, 0.5F, 1.2F, 1.3F, 1.05F, IMPACT)));
    }

    /**
     * Registers, in this order and under {@code prefix}, the clips the colossal, curved, katana and
     * sword families share, each set into the family's static field of its name: AUTO1..AUTO{hits},
     * DASH, JUMP, then their OH_ twins (paths under onehanded_); PS_AUTO1..PS_AUTO{psHits}; SNEAK_ATTACK,
     * OH_SNEAK_ATTACK and, with {@code psSneak}, PS_SNEAK_ATTACK; RUN_HEAVY and AIR_HEAVY, then their OH_
     * and, with a power stance, PS_ twins. {@code twice}: the third power-stance swing and the
     * power-stance run heavy land twice; {@code katana}: the katana trails.
     */
    static void standard(AnimationManager.AnimationBuilder builder, HumanoidArmature arm, Class<?> family, String prefix,
                         int hits, int psHits, boolean psSneak, boolean twice, boolean katana) {
        // Two passes, two-handed then one-handed. The OH_ pass reads paths under prefix plus
        // onehanded_ and tags its clips one-handed; for the colossal prefix,
        // biped/greatsword/colossal/onehanded_auto1 goes into OH_AUTO1.
        for (String hand : new String[] {"", "OH_"}) {
            String path = hand.isEmpty() ? prefix : prefix + "onehanded_";
            for (int i = 1; i <= hits; i++) set(family, hand + "AUTO" + i, auto(builder, arm, path + "auto" + i, !hand.isEmpty(), katana));
            set(family, hand + "DASH", dash(builder, arm, path + "dash_attack", !hand.isEmpty(), katana));
            set(family, hand + "JUMP", jump(builder, arm, path + "jump_auto", !hand.isEmpty(), katana));
        }
        // Only the third power-stance swing can land twice; with psHits 0 no PS_AUTO field is
        // touched.
        for (int i = 1; i <= psHits; i++) set(family, "PS_AUTO" + i, ps(builder, arm, prefix + "powerstance_auto" + i, twice && i == 3, katana));
        set(family, "SNEAK_ATTACK", sneak(builder, arm, prefix + "sneak_attack", false, katana));
        set(family, "OH_SNEAK_ATTACK", sneak(builder, arm, prefix + "onehanded_sneak_attack", false, katana));
        // Without psSneak, PS_SNEAK_ATTACK is never looked up, so a family may omit that field.
        if (psSneak) set(family, "PS_SNEAK_ATTACK", sneak(builder, arm, prefix + "powerstance_sneak_attack", true, katana));
        // Heavies use short path prefixes (oh_, ps_) that are upper-cased for field names, so
        // prefix plus oh_run_heavy goes into OH_RUN_HEAVY; a family without power-stance autos
        // gets no PS_ heavies either.
        for (String stance : psHits > 0 ? new String[] {"", "oh_", "ps_"} : new String[] {"", "oh_"}) {
            boolean powerstance = stance.equals("ps_");
            set(family, stance.toUpperCase() + "RUN_HEAVY", runHeavy(builder, arm, prefix + stance + "run_heavy", powerstance, twice, katana));
            set(family, stance.toUpperCase() + "AIR_HEAVY", airHeavy(builder, arm, prefix + stance + "air_heavy", powerstance, katana));
        }
    }

    /** Sets a family's field; one it lacks, or one typed for another kind of clip, fails the start. */
    private static void set(Class<?> family, String field, AnimationManager.AnimationAccessor<?> accessor) {
        try {
            // getField sees public fields only, so a family's clip fields must be public static.
            Field target = family.getField(field);
            // The field's type argument, such as ComboAttackAnimation for AUTO1, must be a plain
            // class; the built clip is checked against it before the write.
            Type clip = ((ParameterizedType) target.getGenericType()).getActualTypeArguments()[0];
            if (!((Class<?>) clip).isInstance(accessor.get())) {
                throw new IllegalStateException(family.getSimpleName() + "." + field + " is not typed for " + accessor);
            }
            // The field is static, so the target object is null.
            target.set(null, accessor);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field is rethrown as IllegalStateException naming the
            // family and the field.
            throw new IllegalStateException(family.getSimpleName() + " has no public static field " + field, e);
        }
    }

    /** The greatsword registers first, in its own order and under its own paths, so not through standard. */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // Two-handed autos, dash, jump and sneak are assigned directly, without set's type check.
        AUTO1 = auto(builder, arm, "biped/greatsword/biped_greatsword_auto1", false, false);
        AUTO2 = auto(builder, arm, "biped/greatsword/biped_greatsword_auto2", false, false);
        AUTO3 = auto(builder, arm, "biped/greatsword/biped_greatsword_auto3", false, false);
        AUTO4 = auto(builder, arm, "biped/greatsword/biped_greatsword_auto4", false, false);
        DASH = dash(builder, arm, "biped/greatsword/biped_greatsword_dash_attack", false, false);
        JUMP = jump(builder, arm, "biped/greatsword/biped_greatsword_jump_auto", false, false);
        SNEAK_ATTACK = sneak(builder, arm, "biped/greatsword/biped_greatsword_sneak_attack", false, false);
        // One-handed clips; the one-handed sneak is built with powerstance false and, unlike the
        // autos, is not tagged one-handed.
        OH_AUTO1 = auto(builder, arm, "biped/greatsword/greatsword_onehanded_auto1", true, false);
        OH_AUTO2 = auto(builder, arm, "biped/greatsword/greatsword_onehanded_auto2", true, false);
        OH_AUTO3 = auto(builder, arm, "biped/greatsword/greatsword_onehanded_auto3", true, false);
        OH_AUTO4 = auto(builder, arm, "biped/greatsword/greatsword_onehanded_auto4", true, false);
        OH_DASH = dash(builder, arm, "biped/greatsword/greatsword_onehanded_dash_attack", true, false);
        OH_JUMP = jump(builder, arm, "biped/greatsword/greatsword_onehanded_jump_auto", true, false);
        OH_SNEAK_ATTACK = sneak(builder, arm, "biped/greatsword/greatsword_onehanded_sneak_attack", false, false);
        // Three unsplit power-stance swings, and the power-stance sneak with the two-blade trail.
        PS_AUTO1 = ps(builder, arm, "biped/greatsword/greatsword_powerstance_auto1", false, false);
        PS_AUTO2 = ps(builder, arm, "biped/greatsword/greatsword_powerstance_auto2", false, false);
        PS_AUTO3 = ps(builder, arm, "biped/greatsword/greatsword_powerstance_auto3", false, false);
        PS_SNEAK_ATTACK = sneak(builder, arm, "biped/greatsword/greatsword_powerstance_sneak_attack", true, false);
        // The charge holds, then the four heavies with heavy's shared timings and no combo entry.
        HEAVY_CHARGE = charge(builder, "biped/greatsword/heavy_charge");
        SECOND_CHARGE = charge(builder, "biped/greatsword/second_charge");
        OH_HEAVY_CHARGE = charge(builder, "biped/greatsword/oh_heavy_charge");
        OH_SECOND_CHARGE = charge(builder, "biped/greatsword/oh_second_charge");
        HEAVY_ATTACK = heavy(builder, arm, "biped/greatsword/heavy_attack");
        SECOND_HEAVY_ATTACK = heavy(builder, arm, "biped/greatsword/second_heavy_attack");
        OH_HEAVY_ATTACK = heavy(builder, arm, "biped/greatsword/oh_heavy_attack");
        OH_SECOND_HEAVY_ATTACK = heavy(builder, arm, "biped/greatsword/oh_second_heavy_attack");
        // Stance heavies: the plain and one-handed run heavies enter the combo by stance from 1.2,
        // and the power-stance one does not.
        RUN_HEAVY = runHeavy(builder, arm, "biped/greatsword/run_heavy", false, false, false);
        OH_RUN_HEAVY = runHeavy(builder, arm, "biped/greatsword/oh_run_heavy", false, false, false);
        PS_RUN_HEAVY = runHeavy(builder, arm, "biped/greatsword/ps_run_heavy", true, false, false);
        AIR_HEAVY = airHeavy(builder, arm, "biped/greatsword/air_heavy", false, false);
        OH_AIR_HEAVY = airHeavy(builder, arm, "biped/greatsword/oh_air_heavy", false, false);
        PS_AIR_HEAVY = airHeavy(builder, arm, "biped/greatsword/ps_air_heavy", true, false);
    }

    /**
     * Mod-bus listener of Epic Fight's animation registry pass: builds every family of this mod
     * under its namespace. The katana and sword families build with the katana trails.
     */
    public static void register(AnimationManager.AnimationRegistryEvent event) {
        // Every family registers under the er_animations namespace, the same namespace
        // ERWeapons.path accepts for item ids.
        event.newBuilder("er_animations", builder -> {
            // The biped armature is resolved inside the builder callback and shared by every
            // family's build.
            HumanoidArmature arm = Armatures.BIPED.get();
            // Families build in this fixed order, so the builder receives the greatsword clips
            // first; ERWeapons' tachi power stance reuses these greatsword fields.
            build(builder, arm);
            GreataxeAnimations.build(builder, arm);
            ColossalGreatswordAnimations.build(builder, arm);
            TachiAnimations.build(builder, arm);
            ThrustAnimations.build(builder, arm);
            WeaponArtAnimations.build(builder, arm);
            LeftHandAnimations.build(builder, arm);
            // NightreignAnimations.build is the only one here that takes no armature.
            NightreignAnimations.build(builder);
            KatanaAnimations.build(builder, arm);
            SwordAnimations.build(builder, arm);
        });
    }

    /**
     * Filled by build during the registry pass and null before it; ERWeapons.combo reads them for
     * the greatsword, claymore and tachi power-stance combos.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO4;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;

    /**
     * One-handed twins, also used by ERWeapons for the power stance's dash and jump.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO3;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO4;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_DASH;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;

    /**
     * Power-stance clips; the three autos head the power-stance combo of greatsword, claymore and
     * tachi.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO1;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO2;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_SNEAK_ATTACK;

    /**
     * The charge holds and the four heavies of the greatsword, set only by build.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> HEAVY_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_HEAVY_CHARGE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> SECOND_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_SECOND_HEAVY_ATTACK;
    /**
     * Stance heavies, typed as the classes runHeavy and airHeavy produce.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> PS_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AIR_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_AIR_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;
}
