package yesman.epicfight.api.event.types.registry;

// Stand-in for Epic Fight's WeaponCapabilityPresetRegistryEvent: mods add weapon capability presets by id.
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

public class WeaponCapabilityPresetRegistryEvent {
    private final Map<ResourceLocation, Function<Item, WeaponCapability.Builder>> typeEntry = new HashMap<>();

    public Map<ResourceLocation, Function<Item, WeaponCapability.Builder>> getTypeEntry() { return typeEntry; }
}
