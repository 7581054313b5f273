package com.er.client;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * When the off-hand katana sheath is drawn in the battojutsu stance pose: while the wielder's base
 * layer runs one of the katana stance clips of the arts mod.
 */
public final class BattojutsuSheath {
    private static final String NAMESPACE = "bks_weapon_arts";
    private static final String STANCE = "biped/katana/katana_stance";

    private BattojutsuSheath() {}

    public static boolean shouldShowSheath(LivingEntityPatch<?> patch) {
        if (patch == null || patch.getAnimator() == null) return false;
        AnimationPlayer player = patch.getAnimator().getPlayerFor((AssetAccessor<? extends DynamicAnimation>) null);
        AssetAccessor<? extends DynamicAnimation> clip = player == null ? null : player.getRealAnimation();
        ResourceLocation name = clip == null ? null : clip.registryName();
        // Every stance clip (hold, walk, the draw attacks) shares the path prefix.
        return name != null && NAMESPACE.equals(name.getNamespace()) && name.getPath().startsWith(STANCE);
    }
}
