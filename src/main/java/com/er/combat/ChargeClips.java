package com.er.combat;

import com.er.skill.GreatswordHeavySkill;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** Whether a player is holding a heavy charge. */
public final class ChargeClips {
    private ChargeClips() {}

    /** A player's live charge: the innate heavy of the held weapon is being held. */
    public static boolean isCharging(LivingEntityPatch<?> patch) {
        // Non-players never count as charging.
        if (!(patch instanceof PlayerPatch<?> player)) return false;
        SkillContainer innate = player.getSkill(SkillSlots.WEAPON_INNATE);
        // Only the weapon-innate slot counts, and only while it holds a GreatswordHeavySkill that
        // is being held.
        return innate != null && innate.getSkill() instanceof GreatswordHeavySkill heavy && player.isHoldingSkill(heavy);
    }
}
