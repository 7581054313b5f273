package com.er.combat;

import com.er.gameasset.ERWeapons;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * The powerstance predicate: the two weapons in hand are of the <em>same</em> EF weapon category
 * (e.g. greatsword + greatsword), and either both or neither are greataxes.
 */
public final class Powerstance {
    private Powerstance() {}

    /** True when both hands hold weapons of the same EpicFight category (the powerstance trigger). */
    public static boolean isDualWielding(LivingEntityPatch<?> patch) {
        if (patch == null) return false;
        // Checked first, so an empty offhand never reaches the capability lookup.
        if (patch.getOriginal().getOffhandItem().isEmpty()) return false;
        // Only when the mainhand item allows weapon changes.
        if (!ERWeapons.allowsWeaponChanges(patch.getOriginal().getMainHandItem())) return false;

        // A null capability on either hand makes the result false.
        CapabilityItem main = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        CapabilityItem off  = patch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        // Same category, and greataxes only pair with greataxes: a greataxe and a greatsword share
        // the GREATSWORD category, so they need their own check.
        return main != null && off != null
                && main.getWeaponCategory() == off.getWeaponCategory()
                && ERWeapons.isGreataxe(patch.getOriginal().getMainHandItem().getItem())
                        == ERWeapons.isGreataxe(patch.getOriginal().getOffhandItem().getItem());
    }

    /**
     * True when a category is one the powerstance pairs: {@code GREATSWORD}, {@code TACHI} or {@code SWORD}.
     */
    public static boolean isPowerstanceCategory(WeaponCategory category) {
        // Same three categories as MixedStance's dualWieldable; changing one set without the other
        // makes the two stances disagree.
        return category == CapabilityItem.WeaponCategories.GREATSWORD
                || category == CapabilityItem.WeaponCategories.TACHI
                || category == CapabilityItem.WeaponCategories.SWORD;
    }
}
