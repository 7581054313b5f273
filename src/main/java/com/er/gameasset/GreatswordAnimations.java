package com.er.gameasset;

import com.er.client.GreatswordTrails;
import com.er.combat.GroundShatterPolicy;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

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
    public static final ComboEntry ENTER_COMBO_BY_STANCE = ComboEntry.BY_STANCE;
    /** The combo entry a clip sets and the time it takes effect. */
    public static final AnimationProperty.StaticAnimationProperty<ComboEntry> COMBO_ENTRY = new AnimationProperty.StaticAnimationProperty<>("er_combo_entry");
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
        return new AttackAnimation.Phase(0.0F, antic, preDelay, contact, recovery, end, hand,
                hand == InteractionHand.OFF_HAND ? arm.toolL : arm.toolR);
    }

    /** Input is blocked until chain; turning is locked from antic to end. */
    private static <T extends AttackAnimation> T states(T anim, float antic, float end, float chain) {
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.COMBO_ATTACKS_DOABLE, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.SKILL_EXECUTABLE, false);
        anim.newTimePair(antic, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        return anim;
    }

    /** {@code katana}: the katana trail presets, which the katana and sword families take. */
    private static <T extends StaticAnimation> T trail(T anim, boolean dual, boolean katana, float start, float end) {
        if (FMLEnvironment.dist != Dist.CLIENT) return anim;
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
        if (!twice) return new AttackAnimation.Phase[] {phase(antic, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm)};
        float split = (preDelay + contact) / 2.0F;
        return new AttackAnimation.Phase[] {phase(antic, preDelay, split, split, split, InteractionHand.MAIN_HAND, arm),
                new AttackAnimation.Phase(split, split, split, contact, recovery, end, InteractionHand.OFF_HAND, arm.toolL)};
    }

    public static ComboAttackAnimation attack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                              float transition, float antic, float preDelay, float contact, float recovery,
                                              float end, float chain, boolean offHand) {
        return attack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, offHand, false);
    }

    static ComboAttackAnimation attack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                       float transition, float antic, float preDelay, float contact, float recovery,
                                       float end, float chain, boolean offHand, boolean katana) {
        InteractionHand hand = offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ComboAttackAnimation anim = new ComboAttackAnimation(transition, a, Armatures.BIPED,
                phase(antic, preDelay, contact, recovery, end, hand, arm));
        return trail(states(anim, antic, end, chain), false, katana, preDelay, contact);
    }

    public static AttackAnimation sneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                              float transition, float antic, float preDelay, float contact, float recovery,
                                              float end, float chain) {
        return sneakAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    /** A sneak attack; {@code dual} trails both blades (the power stance's). */
    static AttackAnimation sneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                       float transition, float antic, float preDelay, float contact, float recovery,
                                       float end, float chain, boolean dual, boolean katana) {
        AttackAnimation anim = new AttackAnimation(transition, a, Armatures.BIPED,
                phase(antic, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND, arm));
        return trail(states(anim, antic, end, chain), dual, katana, preDelay, contact);
    }

    public static AttackAnimation psAttack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                           float transition, float antic, float preDelay, float contact, float recovery,
                                           float end, float chain) {
        return psAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    static AttackAnimation psAttack(AnimationManager.AnimationAccessor<ComboAttackAnimation> a, HumanoidArmature arm,
                                    float transition, float antic, float preDelay, float contact, float recovery,
                                    float end, float chain, boolean twice, boolean katana) {
        ComboAttackAnimation anim = new ComboAttackAnimation(transition, a, Armatures.BIPED,
                psPhases(antic, preDelay, contact, recovery, end, twice, arm));
        return trail(states(anim, antic, end, chain), true, katana, preDelay, contact);
    }

    public static AttackAnimation psSneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                                float transition, float antic, float preDelay, float contact, float recovery,
                                                float end, float chain) {
        return sneakAttack(a, arm, transition, antic, preDelay, contact, recovery, end, chain, true, false);
    }

    public static ChargedHeavyAttackAnimation heavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                                          float antic, float preDelay, float contact, float recovery, float end, float chain) {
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
        return enterAt(heavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain), entry, 0.0F);
    }

    /** A heavy whose combo entry, from {@code entryTime}, depends on the stance held. */
    public static AttackAnimation heavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                              float antic, float preDelay, float contact, float recovery, float end, float chain,
                                              ComboEntry entry, float entryTime) {
        return enterAt(heavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain), entry, entryTime);
    }

    public static AttackAnimation psHeavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                                float antic, float preDelay, float contact, float recovery, float end, float chain) {
        return psHeavyAttack(a, arm, antic, preDelay, contact, recovery, end, chain, false, false);
    }

    static AttackAnimation psHeavyAttack(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
                                         float antic, float preDelay, float contact, float recovery, float end, float chain,
                                         boolean twice, boolean katana) {
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(0.1F, a, Armatures.BIPED,
                psPhases(antic, preDelay, contact, recovery, end, twice, arm));
        return trail(states(anim, antic, end, chain), true, katana, preDelay, contact);
    }

    /** A jump heavy: it lands at contact, where the given shatter event fires. */
    public static AttackAnimation jumpHeavy(AnimationManager.AnimationAccessor<AttackAnimation> a, HumanoidArmature arm,
                                            float preDelay, float contact, float recovery, float end, float chain, AnimationEvent.E0 landing) {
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
        return shatter(trail(states(anim, 0.0F, end, chain), true, katana, preDelay, contact), landingTime, landing);
    }

    public static <T extends StaticAnimation> T oneHand(T anim) {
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
        anim.newTimePair(0.0F, time).addStateRemoveOld(EntityState.TURNING_LOCKED, false);
        return anim;
    }

    /** The clip keeps its vertical motion, so it plays out in the air. */
    public static <T extends StaticAnimation> T airborne(T anim) {
        anim.addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true);
        return anim;
    }

    public static <T extends AttackAnimation> T damageTimes(T anim, float multiplier) {
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(multiplier));
        return anim;
    }

    public static <T extends StaticAnimation> T shatter(T anim, float time, AnimationEvent.E0 event) {
        anim.addEvents(AnimationEvent.InTimeEvent.create(time, event));
        return anim;
    }

    /**
     * A ground shatter {@code forward} blocks past the blade tip and {@code down} below the feet,
     * placed only when GroundShatterPolicy allows the clip's own (authored) shatter.
     */
    public static AnimationEvent.E0 shatterAt(double forward, double down) {
        return (patch, animation) -> {
            LivingEntity entity = patch.getOriginal();
            if (!GroundShatterPolicy.allowAuthored(entity)) return;
            Vec3 ahead = entity.getLookAngle().multiply(1, 0, 1).normalize().scale(TIP_REACH + forward);
            LevelUtil.circleSlamFracture(entity, entity.level(), entity.position().add(ahead).add(0, down, 0),
                    1.5D, false, false, false);
        };
    }

    // ---- the greatsword moveset ----------------------------------------------------------------

    static final float[] AUTO = {0.15F, 0.15F, 0.3F, 0.45F, 1.15F, 1.25F, 0.8F};
    static final float[] DASH_T = {0.15F, 0.15F, 0.3F, 0.45F, 1.25F, 1.45F, 0.85F};
    static final float[] SNEAK = {0.15F, 0.15F, 0.2F, 0.4F, 1.15F, 1.25F, 0.85F};
    static final float[] PS = {0.15F, 0.15F, 0.35F, 0.55F, 1.3F, 1.45F, 0.9F};
    static final float[] JUMP_T = {0.15F, 0.15F, 0.35F, 0.5F, 1.2F, 1.3F, 0.85F};
    static final float[] HEAVY = {0.0F, 0.15F, 0.3F, 1.05F, 1.05F, 0.65F};
    static final float[] RUN = {0.01F, 0.35F, 0.5F, 1.35F, 1.45F, 1.05F};
    static final float[] PS_RUN = {0.01F, 0.45F, 0.6F, 1.35F, 1.45F, 1.05F};
    static final AnimationEvent.E0 IMPACT = shatterAt(0.0, -0.6);

    static AnimationManager.AnimationAccessor<ComboAttackAnimation> auto(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, float[] t, boolean oneHand, boolean katana) {
        return b.nextAccessor(path, a -> {
            ComboAttackAnimation anim = attack(a, arm, t[0], t[1], t[2], t[3], t[4], t[5], t[6], false, katana);
            return oneHand ? oneHand(anim) : anim;
        });
    }

    static AnimationManager.AnimationAccessor<ComboAttackAnimation> dash(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, boolean oneHand, boolean katana) {
        return b.nextAccessor(path, a -> dashTurn(enterAtAuto2(oneHand(attack(a, arm, DASH_T[0], DASH_T[1], DASH_T[2], DASH_T[3], DASH_T[4], DASH_T[5], DASH_T[6], false, katana), oneHand), DASH_T[3]), DASH_T[5]));
    }

    static AnimationManager.AnimationAccessor<ComboAttackAnimation> jump(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, boolean oneHand, boolean katana) {
        return b.nextAccessor(path, a -> airborne(enterAtAuto2(oneHand(attack(a, arm, JUMP_T[0], JUMP_T[1], JUMP_T[2], JUMP_T[3], JUMP_T[4], JUMP_T[5], JUMP_T[6], false, katana), oneHand), JUMP_T[3])));
    }

    private static <T extends StaticAnimation> T oneHand(T anim, boolean oneHand) {
        return oneHand ? oneHand(anim) : anim;
    }

    static AnimationManager.AnimationAccessor<ComboAttackAnimation> ps(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, float[] t, boolean katana) {
        return b.nextAccessor(path, a -> (ComboAttackAnimation) psAttack(a, arm, t[0], t[1], t[2], t[3], t[4], t[5], t[6], false, katana));
    }

    static AnimationManager.AnimationAccessor<AttackAnimation> sneak(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, boolean powerstance, boolean katana) {
        float[] t = powerstance ? PS : SNEAK;
        return b.nextAccessor(path, a -> sneakAttack(a, arm, t[0], t[1], t[2], t[3], t[4], t[5], t[6], powerstance, katana));
    }

    static AnimationManager.AnimationAccessor<StaticAnimation> charge(AnimationManager.AnimationBuilder b, String path) {
        return b.nextAccessor(path, a -> new StaticAnimation(0.15F, true, a, Armatures.BIPED));
    }

    static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> heavy(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path) {
        return b.nextAccessor(path, a -> heavyAttack(a, arm, HEAVY[0], HEAVY[1], HEAVY[2], HEAVY[3], HEAVY[4], HEAVY[5]));
    }

    static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> runHeavy(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, boolean powerstance, boolean katana) {
        float[] t = powerstance ? PS_RUN : RUN;
        return b.nextAccessor(path, a -> dashTurn(powerstance ? (ChargedHeavyAttackAnimation) psHeavyAttack(a, arm, t[0], t[1], t[2], t[3], t[4], t[5], false, katana)
                : (ChargedHeavyAttackAnimation) heavyAttack(a, arm, t[0], t[1], t[2], t[3], t[4], t[5], ENTER_COMBO_BY_STANCE, 1.2F), t[4]));
    }

    static AnimationManager.AnimationAccessor<AttackAnimation> airHeavy(AnimationManager.AnimationBuilder b, HumanoidArmature arm, String path, boolean powerstance, boolean katana) {
        return b.nextAccessor(path, a -> airborne(powerstance ? psJumpHeavy(a, arm, 0.3F, 0.5F, 1.35F, 1.45F, 1.0F, 0.45F, IMPACT, katana)
                : jumpHeavy(a, arm, 0.35F, 0.5F, 1.2F, 1.3F, 1.05F, IMPACT)));
    }

    private static final String GS = "biped/greatsword/";

    static void build(AnimationManager.AnimationBuilder b, HumanoidArmature arm) {
        AUTO1 = auto(b, arm, GS + "biped_greatsword_auto1", AUTO, false, false);
        AUTO2 = auto(b, arm, GS + "biped_greatsword_auto2", AUTO, false, false);
        AUTO3 = auto(b, arm, GS + "biped_greatsword_auto3", AUTO, false, false);
        AUTO4 = auto(b, arm, GS + "biped_greatsword_auto4", AUTO, false, false);
        DASH = dash(b, arm, GS + "biped_greatsword_dash_attack", false, false);
        JUMP = jump(b, arm, GS + "biped_greatsword_jump_auto", false, false);
        SNEAK_ATTACK = sneak(b, arm, GS + "biped_greatsword_sneak_attack", false, false);
        OH_AUTO1 = auto(b, arm, GS + "greatsword_onehanded_auto1", AUTO, true, false);
        OH_AUTO2 = auto(b, arm, GS + "greatsword_onehanded_auto2", AUTO, true, false);
        OH_AUTO3 = auto(b, arm, GS + "greatsword_onehanded_auto3", AUTO, true, false);
        OH_AUTO4 = auto(b, arm, GS + "greatsword_onehanded_auto4", AUTO, true, false);
        OH_DASH = dash(b, arm, GS + "greatsword_onehanded_dash_attack", true, false);
        OH_JUMP = jump(b, arm, GS + "greatsword_onehanded_jump_auto", true, false);
        OH_SNEAK_ATTACK = sneak(b, arm, GS + "greatsword_onehanded_sneak_attack", false, false);
        PS_AUTO1 = ps(b, arm, GS + "greatsword_powerstance_auto1", PS, false);
        PS_AUTO2 = ps(b, arm, GS + "greatsword_powerstance_auto2", PS, false);
        PS_AUTO3 = ps(b, arm, GS + "greatsword_powerstance_auto3", PS, false);
        PS_SNEAK_ATTACK = sneak(b, arm, GS + "greatsword_powerstance_sneak_attack", true, false);
        HEAVY_CHARGE = charge(b, GS + "heavy_charge");
        SECOND_CHARGE = charge(b, GS + "second_charge");
        OH_HEAVY_CHARGE = charge(b, GS + "oh_heavy_charge");
        OH_SECOND_CHARGE = charge(b, GS + "oh_second_charge");
        HEAVY_ATTACK = heavy(b, arm, GS + "heavy_attack");
        SECOND_HEAVY_ATTACK = heavy(b, arm, GS + "second_heavy_attack");
        OH_HEAVY_ATTACK = heavy(b, arm, GS + "oh_heavy_attack");
        OH_SECOND_HEAVY_ATTACK = heavy(b, arm, GS + "oh_second_heavy_attack");
        RUN_HEAVY = runHeavy(b, arm, GS + "run_heavy", false, false);
        OH_RUN_HEAVY = runHeavy(b, arm, GS + "oh_run_heavy", false, false);
        PS_RUN_HEAVY = runHeavy(b, arm, GS + "ps_run_heavy", true, false);
        AIR_HEAVY = airHeavy(b, arm, GS + "air_heavy", false, false);
        OH_AIR_HEAVY = airHeavy(b, arm, GS + "oh_air_heavy", false, false);
        PS_AIR_HEAVY = airHeavy(b, arm, GS + "ps_air_heavy", true, false);
    }

    /**
     * Mod-bus listener of Epic Fight's animation registry pass: builds every family of this mod
     * under its namespace. The katana and sword families build with the katana trails.
     */
    public static void register(AnimationManager.AnimationRegistryEvent event) {
        event.newBuilder("er_animations", b -> {
            HumanoidArmature arm = Armatures.BIPED.get();
            build(b, arm);
            GreataxeAnimations.build(b, arm);
            ColossalGreatswordAnimations.build(b, arm);
            TachiAnimations.build(b, arm);
            ThrustAnimations.build(b, arm);
            WeaponArtAnimations.build(b, arm);
            LeftHandAnimations.build(b, arm);
            NightreignAnimations.build(b);
            KatanaAnimations.build(b, arm);
            SwordAnimations.build(b, arm);
        });
    }

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> AUTO1, AUTO2, AUTO3, AUTO4, DASH, JUMP;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> OH_AUTO1, OH_AUTO2, OH_AUTO3, OH_AUTO4, OH_DASH, OH_JUMP;
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> PS_AUTO1, PS_AUTO2, PS_AUTO3;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK, OH_SNEAK_ATTACK, PS_SNEAK_ATTACK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> HEAVY_CHARGE, SECOND_CHARGE, OH_HEAVY_CHARGE, OH_SECOND_CHARGE;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK, SECOND_HEAVY_ATTACK, OH_HEAVY_ATTACK, OH_SECOND_HEAVY_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY, OH_RUN_HEAVY, PS_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> AIR_HEAVY, OH_AIR_HEAVY, PS_AIR_HEAVY;
}
