/*
 * Grants advancements under er_animations:progression/ one criterion at a time, and reads the
 * essence discovery advancements to grant the combined ones built on them.
 */
package com.er.progression;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Awards and checks the er_animations progression advancements. */
public final class Milestones {
	private Milestones() {}

	/**
	 * A missing or finished advancement is a no-op. Only the first remaining criterion is granted
	 * before returning, so an advancement with three criteria needs three calls.
	 */
	public static void award(ServerPlayer player, String path) {
		// Creative and spectator players earn no milestones.
		if (player.isCreative() || player.isSpectator()) return;
		AdvancementHolder holder = player.server.getAdvancements().get(
				ResourceLocation.fromNamespaceAndPath("er_animations",
						"progression/" + path));
		if (holder == null) return;
		var progress = player.getAdvancements().getOrStartProgress(holder);
		if (progress.isDone()) return;
		for (String criterion : progress.getRemainingCriteria()) {
			player.getAdvancements().award(holder, criterion); return;
		}
	}

	/**
	 * A missing advancement counts as undiscovered, so combined milestones cannot complete without
	 * it.
	 */
	private static boolean discovered(ServerPlayer player, String essence) {
		AdvancementHolder advancement = player.server.getAdvancements().get(
				ResourceLocation.fromNamespaceAndPath("er_animations",
						"progression/essence_" + essence));
		return advancement != null && player.getAdvancements()
				.getOrStartProgress(advancement).isDone();
	}

	/** Awards the combined milestones from the essence discoveries already made. */
	public static void discoveries(ServerPlayer player) {
		// The fire-and-frost milestone is checked before the loop, because the loop returns at the
		// first missing essence.
		if (discovered(player, "fire") && discovered(player, "frost")) award(player, "asoiaf");
		for (String essence : new String[]{
				"fire", "frost", "glintstone", "meteoric", "poison",
				"blood", "holy", "dark", "occult", "storm"}) {
			// All ten essences must be done; one gap, e.g. storm, ends the method before
			// master_of_elements.
			if (!discovered(player, essence)) return;
		}
		award(player, "master_of_elements");
	}
}
