package com.er.weapon;

import com.er.compat.ArtsArc;
import com.er.compat.ArtsSpear;
import com.er.compat.ProjectileMana;
import com.er.config.ERConfig;
import com.er.entity.SlashPalette;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.gameasset.ColossalGreatswordAnimations;
import com.er.gameasset.GreataxeAnimations;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.SwordAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.item.LegendaryGreatswordItem;
import com.er.vfx.effect.AnimationRelease;
import com.er.vfx.effect.ForwardArcAim;
import com.er.vfx.effect.WeaponDirection;

import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.LinkAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.registry.entries.EpicFightSynchedAnimationVariableKeys;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Fires weapon-art projectiles on the server when a player's Epic Fight attack animation listed in
 * {@link #TABLE} passes its fire point, paying ProjectileMana for each cast. Nothing fires by default; an
 * animation must have an entry here.
 *
 * The slash is spawned in front of the wielder (forward along the aim) so it doesn't cover the first-person
 * camera.
 */
public final class SlashFiring {
    /**
     * Fraction of the animation's elapsed time at which ground attacks fire; air and thrust
     * entries wait until 0.3.
     */
    private static final float FIRE_AT = 0.2F;
    private static final float FIRE_AT_AIR = 0.3F;
    private static final float FIRE_AT_THRUST = 0.3F;
    /** Charge ticks at which a charge-scaled arc fires big. */
    private static final int BIG_CHARGE_TICKS = 10;
    /** Sideways offset of each twin in a mirrored pair. */
    private static final double CROSS_SPREAD = 1.1;
    /** How far each twin's aim turns toward the centre. */
    private static final double CROSS_CONVERGE = 0.2;
    /**
     * Big arcs fly slower than medium ones: the spawn velocity is the normalized aim scaled by
     * 0.95 or 1.15 blocks per tick.
     */
    private static final float SPEED_BIG = 0.95F;
    private static final float SPEED_MEDIUM = 1.15F;
    /**
     * Neither damage constant is read here; projectile damage comes from the wielder's attack
     * damage in spawn.
     */
    private static final float DAMAGE_BIG = 8.0F;
    private static final float DAMAGE_MEDIUM = 5.0F;

    private SlashFiring() {}

    /** Crescent is the default projectile shape. */
    private static final SlashShape DEFAULT_SHAPE = SlashShape.CRESCENT;

    /** One fired moment: the accessor that was playing, and which cast of it. Equals only for the same cast. */
    private record Fired(Object accessor, long gen) {}

    /** The last cast fired per entity, so each cast fires once. Weak keys let it go with the entity. */
    private static final WeakHashMap<LivingEntity, Fired> FIRED = new WeakHashMap<>();
    /**
     * Default spawn offsets: 1.4 blocks ahead of the eye along the aim and 0.25 below it.
     */
    private static final double BASE_FORWARD = 1.4;
    /**
     * Sentinel for "no aim distance"; only the thrust spears pass a real value (0.15).
     */
    private static final float NO_AIM_LOCK = -1.0F;
    private static final double BASE_DOWN = 0.25;

    /**
     * One fire beat.
     * <ul>
     *   <li>{@code orient} 0 = flat slash, 1 = vertical slash, 2 = diagonal (3 is its mirror).</li>
     *   <li>{@code chargeScaled} — fires big (slower) once held for {@link #BIG_CHARGE_TICKS}.</li>
     *   <li>{@code crossPair} — fire two arcs: with orient 0 a flat arc plus a diagonal along the off hand's aim,
     *       otherwise a mirrored twin spread to either side.</li>
     *   <li>{@code fireAt} — the animation's elapsed time at which the volley fires.</li>
     *   <li>{@code shape} — the projectile kind (defaults to {@link SlashShape#CRESCENT}).</li>
     *   <li>{@code forward} — the spawn, in blocks ahead of the eye along the aim.</li>
     *   <li>{@code aimAt} — aim distance, or {@link #NO_AIM_LOCK} for none.</li>
     *   <li>{@code down} — blocks the spawn drops below the eye.</li>
     *   <li>{@code roll} — fixed roll in degrees, or NaN to derive it from {@code orient}.</li>
     * </ul>
     */
    private record Arc(byte orient, boolean chargeScaled, boolean crossPair, float fireAt, SlashShape shape,
            double forward, float aimAt, double down, float roll) {
        /**
         * Short form for table entries: crescent shape, default spawn offsets, no aim lock, roll
         * derived from orient.
         */
        Arc(byte orient, boolean chargeScaled, boolean crossPair, float fireAt) { this(orient, chargeScaled, crossPair, fireAt, DEFAULT_SHAPE, BASE_FORWARD, NO_AIM_LOCK, BASE_DOWN, Float.NaN); }
        Arc(byte orient, boolean chargeScaled, boolean crossPair, float fireAt, SlashShape shape,
            double forward, float aimAt, double down) { this(orient, chargeScaled, crossPair, fireAt, shape, forward, aimAt, down, Float.NaN); }
        /** A single vertical arc rolled about its travel axis by {@code degrees}; air attacks fire at the later air point. */
        static Arc rolled(float degrees, boolean chargeScaled, boolean air) {
            // Always orient 1 and never a cross pair, so the fixed roll alone sets the tilt.
            return new Arc((byte) 1, chargeScaled, false, air ? FIRE_AT_AIR : FIRE_AT, DEFAULT_SHAPE, BASE_FORWARD, NO_AIM_LOCK, BASE_DOWN, degrees);
        }
    }

    /** Charge-scaled heavies: flat and vertical. */
    private static final Arc CHARGED_H   = new Arc((byte) 0, true,  false, FIRE_AT);
    private static final Arc CHARGED_V   = new Arc((byte) 1, true,  false, FIRE_AT);
    /**
     * With FIRE_AT_AIR this fires later than CHARGED_V and is never charge-scaled.
     */
    private static final Arc MED_V       = new Arc((byte) 1, false, false, FIRE_AT_AIR);
    /** One-handed heavies: a single rolled, charge-scaled arc. */
    private static final Arc GS_OH_HEAVY = Arc.rolled(5.0F, true, false);
    /**
     * Rolled -80 degrees, close to flat, against the near-vertical 5 degrees of the first
     * one-handed heavy.
     */
    private static final Arc GS_OH_HEAVY2= Arc.rolled(-80.0F, true, false);
    /** Jump attacks: a single rolled arc at the air fire point. */
    private static final Arc JUMP_20     = Arc.rolled(20.0F, false, true);
    private static final Arc JUMP_25     = Arc.rolled(25.0F, false, true);
    private static final Arc JUMP_30     = Arc.rolled(30.0F, false, true);
    private static final Arc JUMP_5      = Arc.rolled(5.0F, false, true);
    /**
     * Cross pairs with orient 1 give two vertical twins; with orient 2 the twins become a 2/3
     * diagonal mirror.
     */
    private static final Arc CROSS_V     = new Arc((byte) 1, false, true,  FIRE_AT_AIR);
    private static final Arc CROSS_X     = new Arc((byte) 2, false, true,  FIRE_AT_AIR);
    /** Flat crescent from the main hand plus a diagonal along the off hand's aim. */
    private static final Arc FLAT_PLUS_DIAG = new Arc((byte) 0, false, true, FIRE_AT_AIR);

    /** Thrust: one charge-scaled spear, spawned further ahead and lower. */
    private static final Arc THRUST_BEAM = new Arc((byte) 1, true, false, FIRE_AT_THRUST,
            SlashShape.SPEAR, 3.4, 0.15f, 0.55);
    /** Katana thrusts: the same spear, fired earlier. */
    private static final Arc THRUST_BEAM_FAST = new Arc((byte) 1, true, false, FIRE_AT_THRUST - 0.1F,
            SlashShape.SPEAR, 3.4, 0.15f, 0.55);
    /** A fast thrust that fires an early flat charge-scaled arc. */
    private static final Arc THRUST_ARC_FAST = new Arc((byte) 0, true, false, 0.1F);

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        // Server side only; the client would otherwise spawn its own duplicate projectiles.
        if (!(event.getEntity() instanceof LivingEntity le) || le.level().isClientSide) return;
        if (!(le instanceof Player player)) return; // only players fire

        var held = player.getMainHandItem();
        SlashPalette pal = paletteFor(held);
        // Dropping the stamp here means a cast swung again after swapping back to a firing weapon
        // can fire anew.
        if (pal == null) { FIRED.remove(le); return; } // nothing to fire -> re-arm
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(le, LivingEntityPatch.class);
        if (patch == null) { FIRED.remove(le); return; }
        Animator animator = patch.getAnimator();

        // Find the active attack: the first table animation with a live player that isn't a link blend.
        AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor = null;
        Arc arc = null;
        float elapsed = 0f;
        // Table order decides which entry wins when more than one listed animation is playing at
        // once.
        for (Entry entry : TABLE) {
            Optional<AnimationPlayer> found = animator.getPlayer(entry.accessor());
            // Guards both a null Optional and an empty one.
            AnimationPlayer slot = found == null ? null : found.orElse(null);
            // Link animations are the blends between animations; firing on them would trigger
            // before the real attack plays.
            if (slot == null || slot.isEnd() || slot.getAnimation().get() instanceof LinkAnimation) continue;
            accessor = entry.accessor(); arc = entry.arc(); elapsed = slot.getElapsedTime();
            break;
        }
        // Clearing the stamp between attacks lets the same animation fire again on its next use.
        if (accessor == null) { FIRED.remove(le); return; } // nothing attacking -> re-arm whatever fires next
        // The generation separates two back-to-back casts of the same animation, which would
        // otherwise compare equal.
        Fired stamp = new Fired(accessor, AnimationRelease.generation(le));
        // Fire once per cast, once its fire point has passed.
        if (elapsed < arc.fireAt() || stamp.equals(FIRED.get(le))) return;
        // Marked before the aim is resolved or mana is paid, so a failed aim or an unpaid cast is
        // not retried during this cast.
        FIRED.put(le, stamp);

        // Resolve the aim before paying. If the weapon direction is unavailable the cast is skipped and stays marked.
        final Vec3 aim;
        final Vec3 aimOffHand;
        try {
            // Crescents aim along the forward arc; other shapes follow the main-hand weapon's
            // direction.
            aim = arc.shape() == SlashShape.CRESCENT
                    ? ForwardArcAim.direction(player)
                    : WeaponDirection.sample(player, InteractionHand.MAIN_HAND).direction();
            // Only non-crescent cross pairs read the off hand; otherwise both aims are the same
            // vector.
            aimOffHand = arc.crossPair() && arc.shape() != SlashShape.CRESCENT
                    ? WeaponDirection.sample(player, InteractionHand.OFF_HAND).direction()
                    : aim;
        } catch (WeaponDirection.Unavailable fault) {
            // The stamp stays set, so this cast is skipped rather than retried on a later tick.
            return;
        }
        // An unpaid cast launches nothing.
        payAndFire(player, held, pal, arc, chargeTicksOf(patch, accessor), aim, aimOffHand);
    }

    /**
     * Pays the ProjectileMana cost and fires. Returns false, firing nothing, when the player is not a server
     * player or can't pay {@link ERConfig#projectileManaCost}.
     */
    private static boolean payAndFire(Player player, ItemStack held, SlashPalette pal, Arc arc,
                                      int chargeTicks, Vec3 dir, Vec3 offHandDir) {
        // Mana is consumed only when it can be paid; a non-server player never pays or fires.
        if (player instanceof ServerPlayer serverPlayer
                && ProjectileMana.tryConsume(serverPlayer, ERConfig.projectileManaCost())) {
            fire(player, pal, arc, chargeTicks, dir, offHandDir);
            // A projectile coating is spent once it has fired.
            WeaponCoatings.Kind coating = WeaponCoatings.kind(held);
            // Consumed after firing, so a coating spent by this cast still gave it its palette.
            if (coating != null && coating.projectile() != null) WeaponCoatings.consume(held);
            return true;
        }
        return false;
    }

    /** The palette a swing launches: a coating's projectile, a legendary greatsword's unique power, or holy/magic
     * for an active coating on a weapon with that property. Null when nothing fires. */
    private static SlashPalette paletteFor(ItemStack stack) {
        // Order matters: a coating's projectile overrides a legendary's power, which overrides the
        // holy/magic property.
        var kind = WeaponCoatings.kind(stack);
        if (kind != null && kind.projectile() != null) return kind.projectile();
        if (stack.getItem() instanceof LegendaryGreatswordItem legendary) {
            var unique = legendary.power();
            // A legendary without a power fires nothing, even when coated with a holy or magic
            // property.
            return unique == null ? null : unique.projectile();
        }
        WeaponProperty prop = WeaponProperties.get(stack);
        if (WeaponCoatings.active(stack) && prop == WeaponProperty.HOLY) return SlashPalette.HOLY;
        if (WeaponCoatings.active(stack) && prop == WeaponProperty.MAGIC) return SlashPalette.MAGIC;
        return null;
    }

    /** Spawns the entry's arcs: a single arc, a flat arc plus an off-hand diagonal, or a mirrored twin pair. */
    private static void fire(Player player, SlashPalette pal, Arc a, int chargeTicks, Vec3 dir, Vec3 offHandDir) {
        // The size byte is fixed at 1; whether an arc is big is passed as the separate big flag.
        SlashShape shape = a.shape();
        // Charge-scaled arcs fire big once held long enough.
        boolean big = a.chargeScaled() && chargeTicks >= BIG_CHARGE_TICKS;
        final byte size = 1;
        byte orient = a.orient();
        // Spawn ahead of the eye along the aim, dropped a little.
        Vec3 from = player.getEyePosition().add(dir.scale(a.forward())).subtract(0, a.down(), 0);
        // A single arc keeps the entry's fixed roll; the cross-pair paths below always derive roll
        // from orient.
        if (!a.crossPair()) { spawn(player, pal, shape, size, orient, big, from, dir, a.roll()); return; }
        if (orient == 0) {
            // Flat along the main hand's aim, diagonal along the off hand's.
            spawn(player, pal, shape, size, (byte) 0, big, from, dir);
            spawn(player, pal, shape, size, (byte) 2, big, from, offHandDir);
            return;
        }
        // Mirrored twin: one arc to each side of the aim. Looking straight up or down has no horizontal
        // perpendicular, so fall back to +X.
        Vec3 side = dir.cross(new Vec3(0, 1, 0));
        // Threshold on squared length; a near-vertical aim would otherwise normalize a near-zero
        // vector.
        if (side.lengthSqr() < 1e-6) side = new Vec3(1, 0, 0);
        side = side.normalize();
        // Runs for i = -1 and i = 1 only: left twin then right twin.
        for (int i = -1; i <= 1; i += 2) {
            // Diagonal twins mirror each other (2 and 3).
            byte twin = orient == 2 ? (i < 0 ? (byte) 3 : (byte) 2) : orient;
            // Example: twins sit 1.1 blocks to each side, 2.2 apart.
            Vec3 pos = from.add(side.scale(i * CROSS_SPREAD));
            // The left twin follows the off hand, the right the main hand; each turns slightly toward the centre.
            Vec3 base = i < 0 ? offHandDir : dir;
            // Pulls each aim 0.2 of a unit toward the other side before normalizing, so the twins
            // converge ahead.
            Vec3 aim = base.add(side.scale(-i * CROSS_CONVERGE)).normalize();
            spawn(player, pal, shape, size, twin, big, pos, aim);
        }
    }

    /** Spawns one arc along {@code dir} with the given {@code orient} and no fixed roll. */
    private static void spawn(Player player, SlashPalette pal, SlashShape shape, byte size, byte orient,
                              boolean big, Vec3 pos, Vec3 dir) {
        // NaN means no fixed roll; the roll is then derived from orient.
        spawn(player, pal, shape, size, orient, big, pos, dir, Float.NaN);
    }

    /**
     * Tries ArtsSpear for spears and ArtsArc for crescents first; only when neither takes it is a
     * SlashProjectile spawned.
     */
    private static void spawn(Player player, SlashPalette pal, SlashShape shape, byte size, byte orient,
                              boolean big, Vec3 pos, Vec3 dir, float roll) {
        // Crescents always fly along the forward arc aim, centred on the player.
        if (shape == SlashShape.CRESCENT) {
            dir = ForwardArcAim.direction(player);
            // This discards the dir and pos passed in, so cross-pair crescents share one aim,
            // re-centred from each spawn point.
            pos = ForwardArcAim.centeredOrigin(pos, player.position(), dir);
        }
        // Example: 10 attack damage gives a 7.5 magic arc or a 12.5 other arc.
        float attackDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Magic arcs deal 0.75x attack damage, all others 1.25x.
        final float damage = attackDamage * (pal == SlashPalette.MAGIC ? 0.75f : 1.25f);
        // A spear goes to ArtsSpear when it takes it.
        if (shape == SlashShape.SPEAR && ArtsSpear.throwWeaponMarble(player, pal, pos, dir, big, damage)) return;
        // Roll for the crescent thrower: the fixed roll, else one derived from the orientation.
        final float crescentRoll = !Float.isNaN(roll) ? roll
                : orient == 0 ? 90f : orient == 2 ? 135f : orient == 3 ? 45f : 0f;
        if (shape == SlashShape.CRESCENT && ArtsArc.throwWeaponCrescent(player, pal, pos, dir, crescentRoll, damage)) return;
        SlashProjectile slash = new SlashProjectile(player.level(), player, size, orient, pal, shape, damage);
        slash.withWeaponImpact();
        if (pal == SlashPalette.MAGIC) slash.withGravityPull(); // magic arcs get a gravity pull
        if (!Float.isNaN(roll)) slash.withRoll(roll);
        slash.setPos(pos.x, pos.y, pos.z);
        slash.setDeltaMovement(dir.scale(big ? SPEED_BIG : SPEED_MEDIUM));
        // Yaw and pitch are derived from the aim so the entity faces its travel direction.
        slash.setYRot((float) Math.toDegrees(Math.atan2(-dir.x, dir.z)));
        // Clamped because asin is NaN outside [-1, 1], which rounding can reach on a unit vector.
        slash.setXRot((float) Math.toDegrees(-Math.asin(Math.max(-1, Math.min(1, dir.y)))));
        player.level().addFreshEntity(slash);
    }

    /** Reads the CHARGING_TICKS variable for the accessor; 0 when it is absent or can't be read. */
    private static int chargeTicksOf(LivingEntityPatch<?> patch, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor) {
        // Any runtime failure reading the variable falls back to 0 charge
        // ticks, so the arc fires medium.
        try {
            return patch.getAnimator().getVariables()
                    .get(EpicFightSynchedAnimationVariableKeys.CHARGING_TICKS.get(), accessor)
                    .orElse(0);
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    /** Attack animation -> arc config. The only place fires are authored. */
    private record Entry(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Arc arc) {}

    /**
     * Only animations listed here fire; an entry's position sets its priority in the first-match
     * scan.
     */
    private static final Entry[] TABLE = {
            // ── Greataxe ──
            new Entry(GreataxeAnimations.HEAVY_ATTACK,        CHARGED_H),
            new Entry(GreataxeAnimations.SECOND_HEAVY_ATTACK, CHARGED_H), new Entry(GreataxeAnimations.OH_HEAVY_ATTACK, GS_OH_HEAVY), new Entry(GreataxeAnimations.OH_SECOND_HEAVY_ATTACK, GS_OH_HEAVY2), new Entry(GreataxeAnimations.AIR_HEAVY, JUMP_20), new Entry(GreataxeAnimations.OH_AIR_HEAVY, JUMP_20), new Entry(GreataxeAnimations.PS_AIR_HEAVY, CROSS_V),
            // ── Greatsword ──
            new Entry(GreatswordAnimations.HEAVY_ATTACK,        CHARGED_H),
            new Entry(GreatswordAnimations.SECOND_HEAVY_ATTACK, CHARGED_H),
            new Entry(GreatswordAnimations.OH_HEAVY_ATTACK, GS_OH_HEAVY),
            new Entry(GreatswordAnimations.OH_SECOND_HEAVY_ATTACK, GS_OH_HEAVY2),
            new Entry(GreatswordAnimations.AIR_HEAVY, JUMP_20),
            new Entry(GreatswordAnimations.OH_AIR_HEAVY, JUMP_20),
            new Entry(GreatswordAnimations.PS_AIR_HEAVY, CROSS_V),
            // ── Claymore and colossal greatsword thrusts, colossal jumps ──
            new Entry(ThrustAnimations.CLAYMORE,         THRUST_BEAM),
            new Entry(ThrustAnimations.CLAYMORE_SECOND,  THRUST_BEAM),
            new Entry(ColossalGreatswordAnimations.THRUST,        THRUST_BEAM),
            new Entry(ColossalGreatswordAnimations.OH_THRUST,     THRUST_BEAM),
            new Entry(ColossalGreatswordAnimations.CARIAN_PIERCER, THRUST_BEAM),
            new Entry(ColossalGreatswordAnimations.AIR_HEAVY, JUMP_20),
            new Entry(ColossalGreatswordAnimations.OH_AIR_HEAVY, JUMP_20),
            new Entry(ColossalGreatswordAnimations.PS_AIR_HEAVY, CROSS_V),
            // ── Katana thrusts ──
            new Entry(ThrustAnimations.KATANA,        THRUST_BEAM_FAST), new Entry(ThrustAnimations.KATANA_SECOND, THRUST_BEAM_FAST), new Entry(ThrustAnimations.KATANA_OH, THRUST_BEAM_FAST),
            new Entry(ThrustAnimations.KATANA_OH_SECOND, THRUST_ARC_FAST),
            // ── Sword jumps ──
            new Entry(SwordAnimations.AIR_HEAVY, MED_V),
            new Entry(SwordAnimations.OH_AIR_HEAVY, JUMP_5),
            new Entry(SwordAnimations.PS_AIR_HEAVY, CROSS_X),
            // ── Katana jumps ──
            new Entry(KatanaAnimations.AIR_HEAVY, JUMP_25),
            new Entry(KatanaAnimations.OH_AIR_HEAVY, JUMP_30),
            new Entry(KatanaAnimations.PS_AIR_HEAVY, FLAT_PLUS_DIAG),
    };
}
