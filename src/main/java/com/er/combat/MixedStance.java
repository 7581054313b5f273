package com.er.combat;

import com.er.gameasset.ERWeapons;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * Detects the "mixed stance": two different weapons of this mod held together, as opposed to the
 * same-weapon pair that {@link Powerstance} keys off.
 *
 * <p><b>Both</b> weapons are checked against this mod's own armaments, not either one alone.
 */
public final class MixedStance {
    private MixedStance() {}

    /**
     * Whether this patch's holder is in the mixed stance: both hands hold this mod's weapons, the two
     * differ (by category, or by one being a greataxe and the other not), and both categories are
     * dual-wieldable.
     */
    public static boolean isActive(LivingEntityPatch<?> patch) {
        if (patch == null) {
            return false;
        }
        LivingEntity holder = patch.getOriginal();
        if (holder == null) {
            return false;
        }
        ItemStack main = holder.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack off = holder.getItemInHand(InteractionHand.OFF_HAND);
        // Both hands must hold this mod's items; one foreign weapon in either hand rules the
        // stance out.
        if (!isOurArmament(main) || !isOurArmament(off)) {
            return false;
        }
        // Our weapons, different from each other: either the categories differ, or they share a category
        // and only one of them is a greataxe.
        WeaponCategory mainCategory = categoryOf(patch, InteractionHand.MAIN_HAND);
        WeaponCategory offCategory = categoryOf(patch, InteractionHand.OFF_HAND);
        // && binds tighter than ||, so the greataxe test only applies when the categories match: a
        // greataxe with a greatsword (both GREATSWORD category) counts as a mix, while two
        // greataxes or two plain greatswords do not.
        if (mainCategory == null || offCategory == null || mainCategory == offCategory
                && ERWeapons.isGreataxe(main.getItem()) == ERWeapons.isGreataxe(off.getItem())) {
            return false; // same kind of weapon, or uncategorised — not a mix
        }
        // Differing categories alone are not enough: each must also be one of the three
        // dual-wieldable ones.
        return dualWieldable(mainCategory) && dualWieldable(offCategory);
    }

    /** Convenience overload for call sites that only hold the raw holder. */
    public static boolean isActive(LivingEntity holder) {
        if (holder == null) {
            return false;
        }
        // A holder with no Epic Fight patch yields null here, which the patch overload turns into
        // false.
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(holder, LivingEntityPatch.class);
        return isActive(patch);
    }

    /** A weapon category the mixed stance can play — any two of these may be combined. */
    private static boolean dualWieldable(WeaponCategory category) {
        return category == CapabilityItem.WeaponCategories.GREATSWORD
                || category == CapabilityItem.WeaponCategories.TACHI
                || category == CapabilityItem.WeaponCategories.SWORD;
    }

    /** Whether a stack is one of this mod's own weapons (registered in {@code er_animations}). */
    private static boolean isOurArmament(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the namespace is compared, so any item registered under er_animations counts,
        // whatever its path.
        return id != null && "er_animations".equals(id.getNamespace());
    }

    private static WeaponCategory categoryOf(LivingEntityPatch<?> patch, InteractionHand hand) {
        CapabilityItem cap = patch.getHoldingItemCapability(hand);
        // A hand whose item has no capability gives a null category, which isActive treats as "not
        // a mix".
        return cap == null ? null : cap.getWeaponCategory();
    }
}
