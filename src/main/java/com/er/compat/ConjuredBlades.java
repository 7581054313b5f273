package com.er.compat;

import com.er.weapon.ColossalGreatsword;
import com.er.weapon.ColossusStage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.core.component.DataComponents;

import yesman.epicfight.api.animation.AnimationManager;

/**
 * Conjured blades: a blade an arts mod conjures onto a held item (the host). The conjuring mod
 * writes the blade onto the stack's custom data under {@code er_conjured}: its growth kit, its
 * reach, its wake colour and the sneak attack it brings. The host then plays that blade's moves,
 * grows and reaches like it, and prices its own hits. Without a conjured blade every answer here
 * is "none".
 */
public final class ConjuredBlades {
    private static final String TAG = "er_conjured";

    private ConjuredBlades() {}

    /** What a host brings to the basic-attack combo. */
    public record Host(String sneakAttackId, boolean sneakSwaps) {
        /** The blade's sneak attack (an animation accessor), or null when it brings none. */
        public Object sneakAttack(Player player, ItemStack stack) {
            // An absent key reads as an empty string, which means no sneak attack.
            if (sneakAttackId == null || sneakAttackId.isEmpty()) return null;
            ResourceLocation id = ResourceLocation.tryParse(sneakAttackId);
            // An id that does not parse gives null rather than a lookup.
            return id == null ? null : AnimationManager.byKey(id.toString());
        }
    }

    private static CompoundTag read(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        // copyTag returns a copy, so reading never changes the stack's data.
        CompoundTag all = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return all.contains(TAG) ? all.getCompound(TAG) : null;
    }

    /** True when a blade is conjured onto the stack. */
    public static boolean isHost(ItemStack stack) {
        return read(stack) != null;
    }

    public static Host hostOf(ItemStack stack) {
        CompoundTag data = read(stack);
        // Absent keys read as an empty string and false.
        return data == null ? null : new Host(data.getString("sneak"), data.getBoolean("sneak_swaps"));
    }

    /** A conjured blade prices its own hits, so the main-hand host's hits are not re-priced here. */
    public static boolean pricesHits(ServerPlayer player) {
        return isHost(player.getMainHandItem());
    }

    /** The conjured blade's reach, by its name in {@link ColossalGreatsword#REACHES}; null when none. */
    public static ColossalGreatsword.Reach reachOf(ItemStack stack) {
        CompoundTag data = read(stack);
        if (data == null) return null;
        // An absent key reads as an empty string. A name matching no reach gives null.
        String name = data.getString("reach");
        for (ColossalGreatsword.Reach reach : ColossalGreatsword.REACHES) {
            if (reach.name().equals(name)) return reach;
        }
        return null;
    }

    /** The conjured blade's growth kit (for example CARIAN_SWORD); null when none or unknown. */
    public static ColossusStage.Growth growthOf(ItemStack stack) {
        CompoundTag data = read(stack);
        if (data == null) return null;
        for (ColossusStage.Growth growth : ColossusStage.Growth.values()) {
            // Matched case-insensitively, unlike reach names, which must match exactly.
            if (growth.name().equalsIgnoreCase(data.getString("kit"))) return growth;
        }
        return null;
    }

    /** The conjured blade's wake key (one of the trail colour keys); null when none. */
    public static String wakeOf(ItemStack stack) {
        CompoundTag data = read(stack);
        // An absent or empty wake counts as none.
        if (data == null || data.getString("wake").isEmpty()) return null;
        return data.getString("wake");
    }
}
