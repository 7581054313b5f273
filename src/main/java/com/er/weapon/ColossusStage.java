package com.er.weapon;

import com.er.combat.ChargeClips;
import com.er.compat.ConjuredBlades;
import com.er.gameasset.VisualWindow;
import com.er.gameasset.WeaponArtAnimations;
import com.er.item.KatanaItem;
import com.er.item.LegendaryGreatswordItem;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * How the Colossus stage grows through a charged heavy attack, shared by every path that reads it.
 *
 * <p>Each weapon kit carries a {@link Growth} ladder: a swing scale per stage and the charge
 * ticks needed to reach each stage. The Colossus Slayer strike's charge is read off its own clip.
 */
public final class ColossusStage {

    /** Highest stage any ladder reaches. */
    public static final int MAX = 3;
    /** Charge ticks of a full charge. */
    private static final int TIER_FULL = 16;
    /** Elapsed seconds at which the Colossus Slayer strike makes contact. */
    public static final float COLOSSUS_SLAYER_SWING_CONTACT = 0.85F;

    /**
     * True for any stack whose growth ladder has more than one rung, so every kit other than NONE
     * counts as Colossus.
     */
    public static boolean isColossus(ItemStack stack) {
        return growthOf(stack).grows();
    }

    /**
     * Each constant pairs a swing-scale ladder with ascending charge gates; a kit with N gates
     * reaches stage N, so the ladder should hold N + 1 scales.
     */
    public enum Growth {
        /**
         * A single scale of 1.0 and no gates: stage 0 only, and grows() is false.
         */
        NONE(new double[]{1.0}, new int[0]),
        /** The serpent blades. */
        SERPENT(new double[]{1.0, 1.5, 2.0, 2.5}, new int[]{4, 8, 16}),
        /** Glintstone katana. */
        GLINT_SWORD(new double[]{1.0, 1.25, 1.5}, new int[]{4, 16}, true),
        /** Glintstone and Moonknight greatswords. */
        GLINT_GREATSWORD(new double[]{1.0, 1.5, 2.0}, new int[]{4, 16}, true),
        /** Glintstone colossal greatswords. */
        GLINT_COLOSSAL(new double[]{1.0, 1.6, 2.0}, new int[]{4, 16}, true),
        /**
         * Same four-rung shape as SERPENT but grows on hold; growthOf never returns the CARIAN
         * kits itself, so they arrive only through ConjuredBlades.
         */
        CARIAN_SWORD(new double[]{1.0, 1.25, 1.5, 1.75}, new int[]{4, 8, 16}, true),
        CARIAN_GREATSWORD(new double[]{1.0, 1.5, 1.75, 2.0}, new int[]{4, 8, 16}, true),
        CARIAN_COLOSSAL(new double[]{1.0, 1.2, 1.6, 2.0}, new int[]{4, 8, 16}, true);

        /** Index = stage; value = swing scale. */
        private final double[] ladder;
        /** Charge gate per stage. */
        private final int[] ticks;
        /** Grows while the charge is held. */
        private final boolean growsOnHold;

        Growth(double[] ladder, int[] ticks) {
            this(ladder, ticks, false);
        }

        Growth(double[] ladder, int[] ticks, boolean growsOnHold) {
            this.ladder = ladder;
            this.ticks = ticks;
            this.growsOnHold = growsOnHold;
        }

        /**
         * SERPENT is built without the flag yet still reports growing on hold.
         */
        public boolean growsOnHold() {
            return this == SERPENT || growsOnHold;
        }

        public int max() {
            return ladder.length - 1;
        }

        /** Swing scale at {@code stage}, clamped to the authored range. */
        public double growth(int stage) {
            // Out-of-range stages clamp to the ends, so a negative stage reads scale 1.0 and an
            // oversized one reads the top rung.
            return ladder[Math.max(0, Math.min(ladder.length - 1, stage))];
        }

        /** Stage earned after holding a charge for {@code chargingTicks}. */
        public int stageAt(int chargingTicks) {
            // Counts the gates passed rather than searching, which relies on the gates being
            // ascending; SERPENT at 10 ticks passes 4 and 8, giving stage 2.
            int stage = 0;
            for (int gate : ticks) if (chargingTicks >= gate) stage++;
            return stage;
        }

        /** Does this weapon grow at all. */
        public boolean grows() {
            return ladder.length > 1;
        }

        /**
         * Charge ticks needed before the top stage is reached — the last rung's gate.
         * Zero when there are no stages to climb.
         */
        public int lastTick() {
            return ticks.length == 0 ? 0 : ticks[ticks.length - 1];
        }
    }

    private ColossusStage() {
    }

    /** The growth ladder the stack carries. */
    public static Growth growthOf(ItemStack stack) {
        // Order matters: a conjured ladder wins over the weapon's own power, and COLOSSUS wins
        // over the glintstone check.
        if (stack == null || stack.isEmpty()) return Growth.NONE;
        Growth conjured = ConjuredBlades.growthOf(stack);
        if (conjured != null) return conjured;
        if (stack.getItem() instanceof LegendaryGreatswordItem ls && ls.power() == UniquePower.COLOSSUS) {
            return Growth.SERPENT;
        }
        // Moonknight greatswords join the glintstone family even without the GLINTSTONE property.
        boolean glintstone = WeaponProperties.get(stack) == WeaponProperty.GLINTSTONE
                || (stack.getItem() instanceof LegendaryGreatswordItem wh && wh.power() == UniquePower.MOONKNIGHT);
        if (!glintstone) return Growth.NONE;
        if (ColossalGreatsword.is(stack)) return Growth.GLINT_COLOSSAL;
        return stack.getItem() instanceof KatanaItem ? Growth.GLINT_SWORD : Growth.GLINT_GREATSWORD;
    }

    /** Tint for the stack's growth family. */
    public static int colorOf(ItemStack stack) {
        // Every non-serpent kit, including NONE and the CARIAN kits, takes the glintstone tint.
        return growthOf(stack) == Growth.SERPENT ? UniquePower.COLOSSUS.color() : WeaponProperty.GLINTSTONE.color();
    }

    /**
     * Non-Colossus holders and entities without a patch read stage 0.
     */
    public static int of(LivingEntity holder) {
        if (holder == null || !isColossus(holder.getMainHandItem())) return 0;
        var patch = EpicFightCapabilities.getEntityPatch(holder, LivingEntityPatch.class);
        return patch == null ? 0 : stageFor(patch);
    }

    /**
     * Reports a stage only for a heavy attack; any other animation, or a missing patch or
     * animation, gives 0.
     */
    public static int of(LivingEntityPatch<?> patch, AssetAccessor<? extends StaticAnimation> animation) {
        if (patch == null || animation == null || !isColossus(patch.getOriginal().getMainHandItem())) return 0;
        return HeavyAttacks.is(animation)
                ? strikeStage(patch.getAnimator(), growthOf(patch.getOriginal().getMainHandItem()), animation)
                : 0;
    }

    /** Stage a heavy attack strikes at, read off the charge it spent. */
    static int strikeStage(Animator animator, Growth growth, AssetAccessor<? extends StaticAnimation> heavy) {
        // The serpent blades always strike at full stage, whatever the charge.
        if (growth == Growth.SERPENT) return growth.max();
        int charge = animator.getVariables()
                .get(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), heavy)
                .orElse(0);
        if (growth.growsOnHold()) {
            // Instant heavy attacks are clamped to the first stage.
            return HeavyAttacks.isInstant(heavy) ? Math.min(1, growth.max()) : growth.stageAt(charge);
        }
        // Kits that do not grow on hold use only two outcomes: a full 16-tick charge strikes at
        // the top stage, anything less at stage 1.
        return charge >= TIER_FULL ? growth.max() : Math.min(1, growth.max());
    }

    /**
     * Charge ticks the Colossus Slayer strike has built, derived from its elapsed time over its
     * contact time and scaled to a full charge; -1 when the strike is not playing.
     */
    static int colossusSlayerChargeTicks(LivingEntityPatch<?> patch) {
        Optional<AnimationPlayer> strike = patch.getAnimator()
                .getPlayer(WeaponArtAnimations.COLOSSUS_SLAYER_STRIKE);
        if (strike.isEmpty()) return -1;
        // Clamped to 1 so the charge stops at a full charge once contact passes; at 0.425 s the
        // value is 0.5, giving 8 ticks.
        float u = Math.min(1.0F, strike.get().getElapsedTime() / COLOSSUS_SLAYER_SWING_CONTACT);
        return Math.round(u * TIER_FULL);
    }

    private static int colossusSlayerStage(LivingEntityPatch<?> patch, Growth growth) {
        int ticks = colossusSlayerChargeTicks(patch);
        // -1 propagates "not playing" so stageFor can fall through to the other sources.
        return ticks < 0 ? -1 : growth.stageAt(ticks);
    }

    /**
     * Returns -1 when the heavy attack is not playing; otherwise the stage ramps through the gates
     * as the swing nears contact.
     */
    private static int windupStage(Animator animator, Growth growth,
            AssetAccessor<? extends AttackAnimation> heavy) {
        Optional<AnimationPlayer> player = animator.getPlayer(heavy);
        if (player.isEmpty()) return -1;
        AttackAnimation.Phase[] phases = heavy.get().phases;
        // The pinned contact time, or the first phase's contact as a fallback.
        float[] pinned = VisualWindow.of(heavy);
        float contact = pinned != null ? pinned[1] : phases.length > 0 ? phases[0].contact : 0;
        // A missing or zero contact time counts as already at contact, avoiding a division by
        // zero.
        float progress = contact <= 0 ? 1 : Math.min(1, player.get().getElapsedTime() / contact);
        int strike = strikeStage(animator, growth, heavy);
        // Stepwise through the ladder's gates, never above the strike stage.
        return Math.min(strike, growth.stageAt(Math.round(progress * growth.lastTick())));
    }

    public static int of(LivingEntityPatch<?> patch) {
        if (patch == null || !isColossus(patch.getOriginal().getMainHandItem())) return 0;
        return stageFor(patch);
    }

    /**
     * Priority: the Colossus Slayer strike, then a playing heavy attack, then a player's live
     * charge; with none of these the stage is 0.
     */
    private static int stageFor(LivingEntityPatch<?> patch) {
        Animator animator = patch.getAnimator();
        ItemStack heldStack = patch.getOriginal().getMainHandItem();
        Growth growth = growthOf(heldStack);
        int slayerStage = colossusSlayerStage(patch, growth);
        if (slayerStage >= 0) return slayerStage;
        AssetAccessor<? extends AttackAnimation> heavy = HeavyAttacks.playing(animator);
        if (heavy != null) {
            // Only instant heavies ramp up during the windup; serpent blades skip it because they
            // always strike at the top stage.
            if (growth != Growth.SERPENT && HeavyAttacks.isInstant(heavy)) {
                int windup = windupStage(animator, growth, heavy);
                if (windup >= 0) return windup;
            }
            return strikeStage(animator, growth, heavy);
        }
        if (patch instanceof PlayerPatch<?> player && ChargeClips.isCharging(patch)) {
            // While charging, kits that grow on hold climb with the skill charge ticks.
            return growth.growsOnHold() ? growth.stageAt(player.getSkillChargingTicks()) : 0;
        }
        return 0;
    }
}
