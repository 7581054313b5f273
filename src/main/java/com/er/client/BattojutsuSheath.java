package com.er.client;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

/**
 * When the off-hand katana sheath is drawn in the battojutsu stance pose: while the main hand's
 * style is the arts mod's stance, matched by its string form as BasicAttackMixin matches it.
 */
public final class BattojutsuSheath {
    private BattojutsuSheath() {}

    public static boolean shouldShowSheath(LivingEntityPatch<?> patch) {
        CapabilityItem cap = patch == null ? null : patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        Style style = cap == null ? null : cap.getStyle(patch);
        // A null patch, capability or style means no sheath. The constant comes first, so a null
        // string form also gives false.
        return style != null && "bks_weapon_arts:stance".equals(style.toString());
    }
}
