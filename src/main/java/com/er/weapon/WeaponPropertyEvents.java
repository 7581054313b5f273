package com.er.weapon;

import com.er.combat.ElementalReach;
import com.er.compat.DamageBonusLink;
import com.er.config.ERConfig;
import com.er.item.KatanaItem;
import com.er.item.LegendaryGreatswordItem;
import com.er.status.StatusBuildup;

import java.util.WeakHashMap;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Per-hit application of coating, weapon-property, weapon-trait and unique-power status buildup,
 * the Colossus heavy-attack bonus, the Occult pool hooks, and the per-tick SHARP dodge strength and
 * coating auras.
 */
public final class WeaponPropertyEvents {
    private WeaponPropertyEvents() {}

    private static int strengthTicks() { return ERConfig.strengthTicks(); }

    /** Last-seen dodging flag per entity, for the SHARP entry-edge read in {@link #onLivingTick}. */
    private static final WeakHashMap<LivingEntity, Boolean> WAS_DODGING = new WeakHashMap<>();

    /** Damage multiplier for Colossus heavy attacks: +20%. */
    private static final float COLOSSUS_HEAVY_DAMAGE = 1.2F;

    /** Heavy attacks on a Colossus main hand hit harder. */
    @SubscribeEvent
    public static void onColossusHit(LivingIncomingDamageEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
        // Requiring the attacker to be the direct entity keeps out projectiles and other indirect
        // hits.
        if (event.getSource().getDirectEntity() != attacker) return; // melee only
        if (!(attacker.getMainHandItem().getItem() instanceof LegendaryGreatswordItem lgs)) return;
        if (lgs.power() != UniquePower.COLOSSUS || !WeaponHits.isHeavyAttack(attacker)) return;
        // This passes the +20% bonus as 0.2 added on top, which is the multiplier minus 1.
        event.setAmount(DamageBonusLink.apply(event, event.getAmount(), 0, COLOSSUS_HEAVY_DAMAGE - 1));
    }

    // ── HURT (coating/property/trait/unique-power buildup + raw strength) ─────────────────────────

    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent.Pre event) {
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;
        Entity direct = event.getSource().getDirectEntity();
        if (event.getSource().getEntity() instanceof LivingEntity attacker && direct == attacker) {
            ItemStack weapon = attacker.getMainHandItem();
            // Destined Death's hits apply no status buildup from any channel below.
            boolean nativeStatus = !WeaponHits.isDestinedDeathContact(event.getSource());
            boolean heavy = WeaponHits.isHeavyAttack(attacker);
            float elementalShare = ElementalReach.currentShare();

            // active coating — added on top of the weapon's own property buildup below.
            WeaponCoatings.Kind c = WeaponCoatings.active(weapon, attacker.level().getGameTime())
                    ? WeaponCoatings.kind(weapon) : null;
            if (nativeStatus && c != null && c.status != null) {
                // Buildup is scaled by the elemental share. At a share of 0.5, a frost coating
                // adds 4.0 × 0.5 = 2.0.
                StatusBuildup.add(victim, attacker, c.status, c.buildup * elementalShare, heavy);
                PropertyAura.hitBurst(victim, c.status, heavy);
            }

            // weapon property — affinity buildup (a plain weapon has buildupType == null).
            WeaponProperty prop = WeaponProperties.get(weapon);
            if (nativeStatus && prop != null && prop.buildupType() != null) {
                // Katanas build up 1 less per hit.
                float buildup = prop.buildupAmount();
                // Clamped at 0, so a buildup of 0.5 on a katana gives 0, not a negative value.
                if (weapon.getItem() instanceof KatanaItem) buildup = Math.max(0f, buildup - 1f);
                StatusBuildup.add(victim, attacker, prop.buildupType(), buildup * elementalShare, heavy);
                PropertyAura.hitBurst(victim, prop.buildupType(), heavy);
            }
            // weapon trait — buildup only on full-share hits.
            WeaponTrait weaponTrait = WeaponTraits.get(weapon);
            // Trait buildup needs a share of at least 1, so the multiply by elementalShare below
            // never lowers it.
            if (nativeStatus && weaponTrait != null && weaponTrait.buildupType() != null && elementalShare >= 1f) {
                StatusBuildup.add(victim, attacker, weaponTrait.buildupType(), weaponTrait.buildupAmount() * elementalShare, heavy);
                PropertyAura.hitBurst(victim, weaponTrait.buildupType(), heavy);
            }
            // unique power — status buildup (legendary weapons only).
            if (weapon.getItem() instanceof LegendaryGreatswordItem lgs2) {
                UniquePower up = lgs2.power();
                if (nativeStatus && up != null && up.buildupType() != null) {
                    StatusBuildup.add(victim, attacker, up.buildupType(), up.buildupAmount() * elementalShare, heavy);
                    PropertyAura.hitBurst(victim, up.buildupType(), heavy);
                }
            }
        }
        // victim-side strength (Raw weapon property).
        if (WeaponProperties.get(victim.getMainHandItem()) == WeaponProperty.SIMPLE) {
            victim.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, strengthTicks(), 0));
        }
    }

    // ── DAMAGE (Occult pool restore + damage taken) ───────────────────────────────────────────────

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;
        // attacker side: restore on a real, full-share melee hit.
        if (event.getNewDamage() > 0 && event.getSource().getEntity() instanceof LivingEntity attacker
                && attacker != victim && event.getSource().getDirectEntity() == attacker
                && ElementalReach.currentShare() >= 1f)
            OccultPool.tryRestore(attacker, WeaponHits.isHeavyAttack(attacker));
        // victim side: only when the victim's weapon has strength.
        if (OccultPool.weaponStrength(victim) > 0)
            OccultPool.onDamageTaken(victim, event.getNewDamage());
    }

    // ── SELF-TICK — SHARP dodge strength + coating auras ──────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (living.level().isClientSide()) return;

        // SHARP grants strength on the first tick of each dodge.
        WeaponProperty mainProp = WeaponProperties.get(living.getMainHandItem());
        boolean dodging = isDodging(living);
        // An entity not seen before counts as not dodging, so a dodge that is under way on its
        // first tick still triggers.
        boolean wasDodging = WAS_DODGING.getOrDefault(living, false);
        if (dodging && !wasDodging && mainProp == WeaponProperty.SHARP)
            living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, strengthTicks(), 0));
        // The flag is stored every tick. The WeakHashMap lets entries go once an entity is no
        // longer referenced.
        WAS_DODGING.put(living, dodging);

        // Ambient aura only while a coating is active, and not during Destined Death.
        if (!WeaponCoatings.active(living.getMainHandItem(), living.level().getGameTime())) return;
        if (WeaponHits.isDestinedDeathPlaying(living)) return;
        // A weapon property takes priority. The legendary aura is used only when the main hand has
        // no property.
        if (mainProp != null)
            PropertyAura.ambient(living, mainProp);
        else if (living.getMainHandItem().getItem() instanceof LegendaryGreatswordItem lgs)
            PropertyAura.ambientLegendary(living, lgs.power());
    }

    /** Server read of the entity's current animation: in a {@link DodgeAnimation}? */
    private static boolean isDodging(LivingEntity living) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
        if (patch != null && patch.getAnimator() instanceof ServerAnimator animator) {
            AssetAccessor<? extends DynamicAnimation> anim = animator.animationPlayer.getAnimation();
            return anim != null && anim.get() instanceof DodgeAnimation;
        }
        return false;
    }
}
