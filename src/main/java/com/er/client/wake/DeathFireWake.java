package com.er.client.wake;

import com.er.client.MoveClass;
import com.er.wake.WakeSpec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/**
 * The Destined Death art's fire wake, identified by its animation clip.
 */
public final class DeathFireWake {

    private DeathFireWake() {}

    public static boolean matches(AssetAccessor<? extends StaticAnimation> animation) {
        if (animation == null || animation.registryName() == null) return false;
        ResourceLocation name = animation.registryName();
        // The namespace must match exactly, but the path only by suffix, so a folder prefix is
        // allowed.
        return name.getNamespace().equals("bks_weapon_arts")
                && name.getPath().endsWith("biped_weapon_skill_destined_death_attack1");
    }

    /**
     * The {@code fiery} wake's parts for the move, each moved to its
     * {@code death_} family.
     */
    public static List<WakeSpec.Part> parts(MoveClass move) {
        return WakeConfig.resolve("fiery", move, null).stream()
                .map(part -> part.withFamily("death_" + part.family()))
                .toList();
    }
}
