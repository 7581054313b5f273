package yesman.epicfight.world.capabilities;

// Stand-in for Epic Fight's EpicFightCapabilities: finds the patch attached to an entity.
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public final class EpicFightCapabilities {
    private static final Map<Entity, EntityPatch<?>> PATCHES = new WeakHashMap<>();

    private EpicFightCapabilities() {}

    /** Attaches a patch, as Epic Fight does when the entity joins a level. */
    public static <P extends EntityPatch<?>> P attach(Entity entity, P patch) {
        PATCHES.put(entity, patch);
        return patch;
    }

    /** The entity's patch if it is of the given type, else null. */
    public static <T extends EntityPatch<?>> T getEntityPatch(Entity entity, Class<T> type) {
        EntityPatch<?> patch = entity == null ? null : PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    private static final Map<ResourceLocation, Function<Item, WeaponCapability.Builder>> PRESETS = new HashMap<>();
    private static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>();

    /** Posts the preset hook and keeps what the mods registered, as Epic Fight does when it loads weapon data. */
    public static void loadWeaponPresets() {
        PRESETS.clear();
        ITEM_CAPABILITIES.clear();
        PRESETS.putAll(EpicFightEventHooks.Registry.WEAPON_CAPABILITY_PRESET.post(new WeaponCapabilityPresetRegistryEvent()).getTypeEntry());
    }

    /**
     * The capability of a stack's item. Stand-in: Epic Fight binds items to presets through weapon
     * data files; here an item takes the preset registered under its own item id.
     */
    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return CapabilityItem.EMPTY;
        return ITEM_CAPABILITIES.computeIfAbsent(stack.getItem(), item -> {
            Function<Item, WeaponCapability.Builder> preset = PRESETS.get(BuiltInRegistries.ITEM.getKey(item));
            return preset == null ? CapabilityItem.EMPTY : preset.apply(item).build();
        });
    }
}
