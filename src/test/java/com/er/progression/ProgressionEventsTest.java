/*
 * Checks the progression listeners. Certain vanilla chest loot tables gain a pool for an essence
 * item. Collecting essences unlocks milestone advancements, and logging in grants milestones
 * missed while in creative. Collecting an essence also summons hostile invaders around a survival
 * player. A pickup is simulated by awarding the essence advancement's criterion directly, and
 * results are read from the player's advancement progress.
 */
package com.er.progression;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.er.ModFixture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

class ProgressionEventsTest {
	/**
	 * These are the ten essences in the order the milestone test collects them. Fire and frost
	 * come first, so the loop starting at index 2 covers the other eight.
	 */
	private static final String[] ESSENCES = {"fire", "frost", "glintstone", "meteoric", "poison",
			"blood", "holy", "dark", "occult", "storm"};

	@BeforeAll
	static void register() {
		ModFixture.start();
	}

	/**
	 * Each player gets a level of its own, so difficulty and spawned entities never leak between
	 * players.
	 */
	private static ServerPlayer player(boolean creative, Difficulty difficulty) {
		ServerLevel level = new ServerLevel();
		level.setDifficulty(difficulty);
		ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
		player.setGameMode(creative, false);
		return player;
	}

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("er_animations", "progression/" + path);
	}

	/** What the essence advancement's inventory_changed trigger grants when the item is picked up. */
	private static void obtain(ServerPlayer player, String essence) {
		// Awards the has_essence criterion of the essence_<name> advancement directly, with no
		// item in the inventory.
		player.getAdvancements().award(player.server.getAdvancements().get(id("essence_" + essence)), "has_essence");
	}

	private static boolean done(ServerPlayer player, String path) {
		return player.getAdvancements().getOrStartProgress(player.server.getAdvancements().get(id(path))).isDone();
	}

	@Test
	void eachChestTableGainsItsEssencePoolOnceAndNoneWithoutTheItem() {
		// storm's item stays unregistered, so pillager outposts keep their loot.
		String[][] tables = {{"nether_bridge", "fire", "0.12"}, {"igloo_chest", "frost", "0.15"},
				{"abandoned_mineshaft", "glintstone", "0.08"}, {"end_city_treasure", "meteoric", "0.12"},
				{"jungle_temple", "poison", "0.15"}, {"woodland_mansion", "blood", "0.15"},
				{"desert_pyramid", "holy", "0.10"}, {"ancient_city", "dark", "0.10"},
				{"stronghold_library", "occult", "0.15"}, {"pillager_outpost", "storm", null},
				{"simple_dungeon", null, null}};
		// Each row holds a vanilla chest table, its essence and the expected drop chance. A null
		// chance means the table must gain no pool. That covers pillager_outpost, whose storm item
		// is left unregistered, and simple_dungeon, which has no essence.
		for (String[] row : tables) {
			ResourceLocation itemId = ResourceLocation.fromNamespaceAndPath("bks_weapon_arts", row[1] + "_essence");
			Item item = row[2] == null ? null : BuiltInRegistries.ITEM.get(itemId);
			// Registers the essence under the bks_weapon_arts namespace when it is missing, since
			// the listener only adds a pool for an item that exists.
			if (row[2] != null && item == null) item = BuiltInRegistries.ITEM.register(itemId, new Item(new Item.Properties()));
			LootTable table = new LootTable();
			ResourceLocation name = ResourceLocation.withDefaultNamespace("chests/" + row[0]);
			NeoForge.EVENT_BUS.post(new LootTableLoadEvent(name, table));
			// Loading the same table twice must still leave exactly one pool, which shows the
			// listener does not add a duplicate.
			NeoForge.EVENT_BUS.post(new LootTableLoadEvent(name, table));
			if (row[2] == null) {
				assertTrue(table.pools().isEmpty(), row[0]);
				continue;
			}
			assertEquals(1, table.pools().size(), row[0]);
			LootPool pool = table.getPool("armaments_essence_" + row[1]);
			assertEquals(1.0F, pool.getRolls().value());
			// The pool rolls once, under a single chance condition taken from the row. For
			// example, nether_bridge expects 0.12 and abandoned_mineshaft 0.08.
			assertEquals(Float.parseFloat(row[2]), pool.conditions().get(0).chance().value(), row[0]);
			assertSame(item, pool.entries().get(0).item());
		}
	}

	@Test
	void fireAndFrostAwardAsoiafAndAllTenAwardMasterOfElements() {
		ServerPlayer player = player(false, Difficulty.PEACEFUL);
		obtain(player, "fire");
		assertFalse(done(player, "asoiaf"));
		obtain(player, "frost");
		assertTrue(done(player, "asoiaf"));
		// master_of_elements is checked before each of the eight remaining pickups, so it can only
		// complete with the tenth essence.
		for (int i = 2; i < ESSENCES.length; i++) {
			assertFalse(done(player, "master_of_elements"));
			obtain(player, ESSENCES[i]);
		}
		assertTrue(done(player, "master_of_elements"));
	}

	@Test
	void loginAwardsMilestonesEarnedWhileTheyCouldNotBeGiven() {
		// Creative players discover essences but earn no milestones.
		ServerPlayer player = player(true, Difficulty.PEACEFUL);
		obtain(player, "fire");
		obtain(player, "frost");
		assertFalse(done(player, "asoiaf"));
		// Leaving creative does not award anything by itself. The login event re-checks the
		// essences the player already holds.
		player.setGameMode(false, false);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertTrue(done(player, "asoiaf"));
		// Only fire and frost are held, so the ten-essence milestone must stay open.
		assertFalse(done(player, "master_of_elements"));
	}

	@Test
	void invadersComeOnlyForSurvivalPlayersOutsidePeaceful() {
		// A creative player on Hard and a survival player on Peaceful both count as quiet:
		// collecting an essence spawns nothing in their level.
		for (ServerPlayer quiet : List.of(player(true, Difficulty.HARD), player(false, Difficulty.PEACEFUL))) {
			obtain(quiet, "holy");
			assertTrue(quiet.level().getAllEntities().isEmpty());
		}
		ServerPlayer player = player(false, Difficulty.NORMAL);
		player.setPos(10, 64, -5);
		// Lays a 33 by 33 stone floor at y = 61, centred on the player's x = 10, z = -5. Invaders
		// spawned around the player then stand on it with their feet at y = 62.
		for (int x = -6; x <= 26; x++)
			for (int z = -21; z <= 11; z++) player.level().setBlockAndUpdate(new BlockPos(x, 61, z), Blocks.STONE.defaultBlockState());
		obtain(player, "holy");
		var invaders = player.level().getAllEntities();
		assertFalse(invaders.isEmpty());
		for (var invader : invaders) {
			// Every spawned entity must be a Monster already targeting the collecting player.
			assertSame(player, ((Monster) invader).getTarget());
			assertEquals(62.0, invader.getY(), "on the ground");
		}
	}
}
