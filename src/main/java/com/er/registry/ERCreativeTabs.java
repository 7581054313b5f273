/*
 * Registers the er_animations weapons creative tab and fills it in a fixed order from ERItems'
 * lists. register must be given the mod event bus for the tab to exist.
 */
package com.er.registry;

import com.er.item.LegendaryGreatswordItem;
import com.er.item.PropertyGreatswordItem;
import com.er.weapon.WeaponProperty;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ERCreativeTabs {
	private ERCreativeTabs() {}
	/**
	 * Deferred register for creative tabs; entries are created only once register(bus) has run.
	 */
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "er_animations");
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPONS =
			TABS.register("weapons", () -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.er_animations.weapons"))
					.icon(() -> new ItemStack(ERItems.DARK_MOON_GREATSWORD.get()))
					.displayItems((params, output) -> {
						// Property and legendary greatswords first, the Uchigatana last, then the
						// forged skins grouped by property, then the shields.
						List<DeferredHolder<Item, Item>> base =
								new ArrayList<>(ERItems.ALL_WEAPONS);
						// Sort keys are 0 for property and legendary greatswords, 2 for the
						// Uchigatana and 1 for everything else. List.sort is stable, so each group
						// keeps its ALL_WEAPONS order.
						base.sort(Comparator.comparingInt(weapon ->
								weapon.get() instanceof PropertyGreatswordItem
										|| weapon.get() instanceof LegendaryGreatswordItem ? 0
										: weapon == ERItems.UCHIGATANA ? 2 : 1));
						base.forEach(weapon -> output.accept(weapon.get()));
						// With properties as the outer loop, each property's skins are listed
						// together in the sorted weapon order; properties not available for
						// forging add nothing.
						for (WeaponProperty property : WeaponProperty.values()) {
							if (!property.availableForForging()) continue;
							for (var weapon : base) {
								var propertyMap = ERItems.SKINNED.get(weapon);
								// Weapons without skins, or lacking a skin for this property, are
								// skipped rather than failing.
								if (propertyMap == null) continue;
								var skin = propertyMap.get(property);
								if (skin != null) output.accept(skin.get());
							}
						}
						ERItems.SHIELDS.forEach(shield -> output.accept(shield.get()));
					}).build());
	public static void register(IEventBus bus) { TABS.register(bus); }
}
