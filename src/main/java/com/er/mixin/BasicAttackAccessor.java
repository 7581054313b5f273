package com.er.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import yesman.epicfight.skill.common.ComboAttacks;

/** Reads the air and dash attack costs of Epic Fight's basic-attack skill. */
@Mixin(value = ComboAttacks.class, remap = false)
public interface BasicAttackAccessor {
    /**
     * Remapping is off for this mixin, so these names must match Epic Fight's field names exactly.
     */
    @Accessor("airAttackConsumption")
    float er$airAttackConsumption();

    @Accessor("dashAttackConsumption")
    float er$dashAttackConsumption();
}
