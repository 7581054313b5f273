/*
 * Hooks loot-table loading and advancement events. Ten vanilla chest tables each get one added
 * pool that may drop a bks_weapon_arts essence item. Logging in and earning an essence discovery
 * advancement both re-run Milestones.discoveries. Essence earns also call EssenceInvaders for
 * players who are not in creative or spectator mode and not on peaceful.
 */
package com.er.progression;

import com.er.compat.EssenceInvaders;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Adds essence drops to vanilla chest loot and tracks essence discovery advancements. */
public final class ProgressionEvents {
	private ProgressionEvents() {}

	@SubscribeEvent
	public static void loot(LootTableLoadEvent event) {
		// Each listed chest table maps to one essence; every other table returns unchanged.
		String essence = switch (event.getName().toString()) {
			case "minecraft:chests/nether_bridge" -> "fire";
			case "minecraft:chests/igloo_chest" -> "frost";
			case "minecraft:chests/abandoned_mineshaft" -> "glintstone";
			case "minecraft:chests/end_city_treasure" -> "meteoric";
			case "minecraft:chests/jungle_temple" -> "poison";
			case "minecraft:chests/woodland_mansion" -> "blood";
			case "minecraft:chests/desert_pyramid" -> "holy";
			case "minecraft:chests/ancient_city" -> "dark";
			case "minecraft:chests/stronghold_library" -> "occult";
			case "minecraft:chests/pillager_outpost" -> "storm";
			default -> null;
		};
		if (essence == null) return;
		// ITEM is a defaulted registry, so an unknown id yields air; both checks leave the table
		// unchanged when the essence item does not exist.
		var item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
				"bks_weapon_arts", essence + "_essence"));
		if (item == null || item == Items.AIR) return;
		// The chance is applied to the pool's single roll; e.g. glintstone at 0.08 drops its
		// essence from about 8 in 100 generated mineshaft chests.
		float chance = switch (essence) {
			case "glintstone" -> 0.08F; case "holy", "dark" -> 0.10F;
			case "fire", "meteoric" -> 0.12F;
			case "frost", "poison", "blood", "occult", "storm" -> 0.15F;
			default -> 0.0F;
		};
		var poolName = "armaments_essence_" + essence;
		// The name check keeps a repeat load of the same table from stacking a second essence
		// pool.
		if (event.getTable().getPool(poolName) != null) return;
		event.getTable().addPool(LootPool.lootPool().name(poolName)
				.setRolls(ConstantValue.exactly(1.0F))
				.when(LootItemRandomChanceCondition.randomChance(chance))
				.add(LootItem.lootTableItem(item)).build());
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		// Re-checking at login grants combined milestones for discoveries made before those
		// milestones could be awarded.
		if (event.getEntity() instanceof ServerPlayer player) Milestones.discoveries(player);
	}

	@SubscribeEvent
	public static void discovery(AdvancementEvent.AdvancementEarnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			var id = event.getAdvancement().id();
			// Milestones' own awards, such as progression/asoiaf, fail this prefix test, so
			// awarding them does not loop back into this handler.
			if (id.getNamespace().equals("er_animations")
					&& id.getPath().startsWith("progression/essence_")) {
				Milestones.discoveries(player);
				// Only survival-style players outside peaceful trigger the invaders.
				if (!player.isCreative() && !player.isSpectator()
						&& player.level().getDifficulty() != Difficulty.PEACEFUL)
					EssenceInvaders.onDiscovery(player);
			}
		}
	}
}
