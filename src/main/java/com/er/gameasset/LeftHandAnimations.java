/*
 * Registers off-hand combo attacks for five weapon families with an Epic Fight animation builder,
 * and stores each returned accessor in a public static field. build must run before any field is
 * read, because every field stays null until build assigns it. Each entry passes its accessor and
 * timing values to left, which builds a single-phase ComboAttackAnimation on the armature's left
 * tool joint. That animation blocks combo and skill input, locks turning, fixes a basis attack
 * speed and scales damage by 0.85. Jump entries pass the finished animation through
 * GreatswordAnimations.airborne, and the colossal and curved dash entries pass it through
 * GreatswordAnimations.dashTurn. The blade trail is added only on the client.
 */
package com.er.gameasset;

import com.er.client.GreatswordTrails;

import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.ComboAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

/**
 * Off-hand combo attacks for the greatsword (GS), katana (KA), light sword (SW),
 * colossal greatsword (CG) and curved greatsword (TA). Every attack swings with the
 * left tool joint on the off hand.
 */
public final class LeftHandAnimations {
    /**
     * The accessor fields below are assigned only by build and are null before it runs.
     */
    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_AUTO1;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_AUTO2;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_AUTO4;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_DASH;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_JUMP;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> GS_SNEAK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_AUTO1;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_AUTO2;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_AUTO4;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_AUTO5;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_DASH;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_JUMP;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> KA_SNEAK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_AUTO1;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_AUTO2;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_DASH;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_JUMP;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> CG_SNEAK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_AUTO1;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_AUTO2;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_DASH;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_JUMP;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> TA_SNEAK;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_AUTO1;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_AUTO2;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_AUTO3;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_DASH;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_JUMP;

    public static AnimationManager.AnimationAccessor<ComboAttackAnimation> SW_SNEAK;

    /**
     * Path prefixes for the shorter families; the colossal and curved paths are written out in
     * full in build.
     */
    private static final String GS = "biped/greatsword/lefthand/";

    private static final String KA = "biped/katana/lefthand/";

    private static final String SW = "biped/sword/lefthand/";

    /**
     * Basis attack speed passed to left: GS_BASIS serves the greatsword, colossal and curved
     * entries, and KA_BASIS serves katana and, through SW_BASIS, the light sword.
     */
    private static final float GS_BASIS = 1.0F;

    private static final float KA_BASIS = 1.6F;

    private static final float SW_BASIS = KA_BASIS;

    /**
     * Transition time given to every ComboAttackAnimation built by left.
     */
    private static final float TRANSITION = 0.15F;

    // default anticipation end used by the shorter left(...) overload
    private static final float ANTIC = 0.15F;

    /**
     * Holds only static members, so it is never instantiated.
     */
    private LeftHandAnimations() {
    }

    /**
     * Assigns every field once, in declaration-family order, and is package-private. Each lambda
     * receives the new accessor as a and builds that accessor's animation from it.
     */
    static void build(AnimationManager.AnimationBuilder builder, HumanoidArmature arm) {
        // The five-value overload fills in antic = ANTIC. For GS_AUTO1 that gives antic 0.15,
        // preDelay 0.30, contact 0.45, recovery 1.15, end 1.40, input blocked until 0.75, and a
        // trail from 0.20 to 0.45.
        GS_AUTO1 = builder.nextAccessor(GS + "biped_greatsword_onehanded_auto1",
            a -> left(a, arm, GS_BASIS, 0.30F, 0.45F, 1.15F, 1.40F, 0.75F));
        GS_AUTO2 = builder.nextAccessor(GS + "biped_greatsword_onehanded_auto2",
            a -> left(a, arm, GS_BASIS, 0.30F, 0.45F, 1.15F, 1.40F, 0.75F));
        GS_AUTO3 = builder.nextAccessor(GS + "biped_greatsword_onehanded_auto3",
            a -> left(a, arm, GS_BASIS, 0.30F, 0.45F, 1.15F, 1.40F, 0.75F));
        // The fourth greatsword swing has later pre-delay and contact ends, and it blocks input
        // until 1.15 rather than 0.75.
        GS_AUTO4 = builder.nextAccessor(GS + "biped_greatsword_onehanded_auto4",
            a -> left(a, arm, GS_BASIS, 0.45F, 0.60F, 1.30F, 1.40F, 1.15F));
        GS_DASH = builder.nextAccessor(GS + "biped_greatsword_onehanded_dash_attack",
            a -> left(a, arm, GS_BASIS, 0.30F, 0.45F, 1.25F, 1.45F, 0.85F));
        // airborne receives the animation only after left has fully configured it.
        GS_JUMP = builder.nextAccessor(GS + "biped_greatsword_onehanded_jump_auto",
            a -> GreatswordAnimations.airborne(
                left(a, arm, GS_BASIS, 0.30F, 0.50F, 1.20F, 1.30F, 0.85F)));
        GS_SNEAK = builder.nextAccessor(GS + "biped_greatsword_onehanded_sneak_attack",
            a -> left(a, arm, GS_BASIS, 0.15F, 0.35F, 1.15F, 1.30F, 0.75F));
        // Katana entries use KA_BASIS 1.6 instead of the greatsword's 1.0.
        KA_AUTO1 = builder.nextAccessor(KA + "biped_katana_onehanded_auto1",
            a -> left(a, arm, KA_BASIS, 0.30F, 0.45F, 0.70F, 1.05F, 0.40F));
        KA_AUTO2 = builder.nextAccessor(KA + "biped_katana_onehanded_auto2",
            a -> left(a, arm, KA_BASIS, 0.25F, 0.40F, 0.75F, 1.05F, 0.45F));
        KA_AUTO3 = builder.nextAccessor(KA + "biped_katana_onehanded_auto3",
            a -> left(a, arm, KA_BASIS, 0.25F, 0.40F, 0.75F, 1.05F, 0.45F));
        KA_AUTO4 = builder.nextAccessor(KA + "biped_katana_onehanded_auto4",
            a -> left(a, arm, KA_BASIS, 0.25F, 0.40F, 0.90F, 1.25F, 0.60F));
        KA_AUTO5 = builder.nextAccessor(KA + "biped_katana_onehanded_auto5",
            a -> left(a, arm, KA_BASIS, 0.30F, 0.45F, 1.15F, 1.25F, 0.95F));
        KA_DASH = builder.nextAccessor(KA + "biped_katana_onehanded_dash_attack",
            a -> left(a, arm, KA_BASIS, 0.30F, 0.45F, 1.05F, 1.25F, 0.75F));
        KA_JUMP = builder.nextAccessor(KA + "biped_katana_onehanded_jump_auto",
            a -> GreatswordAnimations.airborne(
                left(a, arm, KA_BASIS, 0.15F, 0.35F, 0.90F, 1.10F, 0.60F)));
        KA_SNEAK = builder.nextAccessor(KA + "biped_katana_onehanded_sneak_attack",
            a -> left(a, arm, KA_BASIS, 0.20F, 0.35F, 0.85F, 1.20F, 0.55F));
        // Colossal entries use the six-value overload with an explicit antic. For CG_AUTO1 that is
        // 0.25, preDelay 0.40, contact 0.55, recovery 1.25, end 1.35, input blocked until 0.95,
        // and a trail from 0.30 to 0.55.
        CG_AUTO1 = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_auto1",
            a -> left(a, arm, GS_BASIS, 0.25F, 0.40F, 0.55F, 1.25F, 1.35F, 0.95F));
        CG_AUTO2 = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_auto2",
            a -> left(a, arm, GS_BASIS, 0.25F, 0.40F, 0.55F, 1.35F, 1.50F, 0.95F));
        CG_AUTO3 = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_auto3",
            a -> left(a, arm, GS_BASIS, 0.25F, 0.50F, 0.65F, 1.45F, 1.55F, 1.05F));
        // The second argument to dashTurn, 1.45, equals the end value given to left; TA_DASH
        // likewise passes its end, 1.35.
        CG_DASH = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_dash_auto",
            a -> GreatswordAnimations.dashTurn(
                left(a, arm, GS_BASIS, 0.25F, 0.40F, 0.55F, 1.35F, 1.45F, 1.00F),
                1.45F));
        CG_JUMP = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_jump_auto",
            a -> GreatswordAnimations.airborne(
                left(a, arm, GS_BASIS, 0.25F, 0.35F, 0.55F, 1.35F, 1.45F, 1.05F)));
        CG_SNEAK = builder.nextAccessor("biped/greatsword/colossal/lefthand/biped_colossal_greatsword_onehanded_sneak_attack",
            a -> left(a, arm, GS_BASIS, 0.25F, 0.30F, 0.45F, 1.30F, 1.40F, 0.95F));
        // Curved entries pass antic 0.15 explicitly, which is the same value ANTIC supplies.
        TA_AUTO1 = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_auto1",
            a -> left(a, arm, GS_BASIS, 0.15F, 0.30F, 0.45F, 1.15F, 1.25F, 0.75F));
        TA_AUTO2 = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_auto2",
            a -> left(a, arm, GS_BASIS, 0.15F, 0.30F, 0.45F, 1.15F, 1.25F, 0.80F));
        TA_AUTO3 = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_auto3",
            a -> left(a, arm, GS_BASIS, 0.15F, 0.30F, 0.45F, 1.15F, 1.25F, 0.75F));
        TA_DASH = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_dash_auto",
            a -> GreatswordAnimations.dashTurn(
                left(a, arm, GS_BASIS, 0.15F, 0.30F, 0.45F, 1.25F, 1.35F, 0.85F),
                1.35F));
        TA_JUMP = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_jump_auto",
            a -> GreatswordAnimations.airborne(
                left(a, arm, GS_BASIS, 0.15F, 0.30F, 0.50F, 1.20F, 1.30F, 0.85F)));
        TA_SNEAK = builder.nextAccessor("biped/greatsword/curved/lefthand/biped_curved_greatsword_onehanded_sneak_attack",
            a -> left(a, arm, GS_BASIS, 0.15F, 0.25F, 0.40F, 1.15F, 1.25F, 0.75F));
        // Light sword auto1 to auto3 share identical timings, and because SW_BASIS equals KA_BASIS
        // they also share the katana's basis speed.
        SW_AUTO1 = builder.nextAccessor(SW + "biped_sword_onehanded_auto1",
            a -> left(a, arm, SW_BASIS, 0.25F, 0.40F, 0.75F, 1.05F, 0.45F));
        SW_AUTO2 = builder.nextAccessor(SW + "biped_sword_onehanded_auto2",
            a -> left(a, arm, SW_BASIS, 0.25F, 0.40F, 0.75F, 1.05F, 0.45F));
        SW_AUTO3 = builder.nextAccessor(SW + "biped_sword_onehanded_auto3",
            a -> left(a, arm, SW_BASIS, 0.25F, 0.40F, 0.75F, 1.05F, 0.45F));
        SW_DASH = builder.nextAccessor(SW + "biped_sword_onehanded_dash_attack",
            a -> left(a, arm, SW_BASIS, 0.35F, 0.50F, 1.05F, 1.25F, 0.75F));
        SW_JUMP = builder.nextAccessor(SW + "biped_sword_onehanded_jump_auto",
            a -> GreatswordAnimations.airborne(
                left(a, arm, SW_BASIS, 0.20F, 0.40F, 1.00F, 1.10F, 0.70F)));
        SW_SNEAK = builder.nextAccessor(SW + "biped_sword_onehanded_sneak_attack",
            a -> left(a, arm, SW_BASIS, 0.15F, 0.30F, 0.80F, 1.20F, 0.50F));
    }

    // adds a left-edge blade trail on the client and pins a visual window for the accessor
    private static <T extends StaticAnimation> T pinLeft(T anim,
                                                         AnimationManager.AnimationAccessor<?> self,
                                                         float trailStart, float trailEnd,
                                                         float wakeStart, float wakeEnd) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addLeft(anim, trailStart, trailEnd);
        }
        VisualWindow.pin(self, wakeStart, wakeEnd);
        return anim;
    }

    /**
     * Forwards to the full overload with antic fixed at ANTIC; the other values keep their order.
     */
    private static ComboAttackAnimation left(AnimationManager.AnimationAccessor<ComboAttackAnimation> self, HumanoidArmature arm, float basis,
                                             float preDelay, // phase pre-delay end
                                             float contact, // phase contact end
                                             float recovery, // phase recovery end
                                             float end, // phase end
                                             float chain) { // combo and skill input blocked until here
        return left(self, arm, basis, ANTIC, preDelay, contact, recovery, end, chain);
    }

    // a single off-hand phase on the left tool joint, with a left-edge blade trail on the client
    static ComboAttackAnimation left(AnimationManager.AnimationAccessor<ComboAttackAnimation> self,
                                     HumanoidArmature arm, float basis,
                                     float antic, float preDelay,
                                     float contact, float recovery, float end, float chain) {
        // The single phase starts at 0 and runs to end, using the off hand, the passed armature's
        // toolL joint and the shared GreatswordAnimations collider. The animation itself is bound
        // to Armatures.BIPED, so arm supplies only the joint.
        ComboAttackAnimation anim = new ComboAttackAnimation(TRANSITION, self, Armatures.BIPED, new AttackAnimation.Phase(0.0F,
                antic, preDelay, contact, recovery, end, InteractionHand.OFF_HAND, arm.toolL,
                GreatswordAnimations.COLLIDER));
        // Two separate time pairs over the same range 0 to chain set combo attacks and skills as
        // not allowed. Input opens at chain, which for every entry lies between contact and end.
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.COMBO_ATTACKS_DOABLE, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.SKILL_EXECUTABLE, false);
        // Turning is locked from the end of anticipation to the end of the phase, so it stays free
        // during the first antic seconds.
        anim.newTimePair(antic, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        // Keeps the player's combo counter when this animation runs, so an off-hand swing does not
        // restart the combo.
        anim.addProperty(AnimationProperty.ActionAnimationProperty.RESET_PLAYER_COMBO_COUNTER, false);
        // The speed factor and basis are set together, and the basis differs only by weapon
        // family: 1.0 for GS, CG and TA, and 1.6 for KA and SW.
        anim.addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 0.0F);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, basis);
        // Damage is multiplied by 0.85 on every animation built here, so a base hit of 10 becomes
        // 8.5.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
            ValueModifier.multiplier(0.85F));
        // GreatswordTrails is registered only when running on the client distribution. The trail
        // starts 0.1 before preDelay and ends at contact. The lowest preDelay passed is TA_SNEAK's
        // 0.25, which gives a start of 0.15.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addLeft(anim, preDelay - 0.1F, contact);
        }
        return anim;
    }
}
