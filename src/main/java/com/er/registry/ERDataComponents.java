package com.er.registry;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's data-component register. Weapon state (coatings) is kept in the vanilla custom-data
 * component, so the register holds no types of its own yet; it is attached so types added here
 * reach the registry event.
 */
public final class ERDataComponents {
    private ERDataComponents() {}

    /**
     * The namespace is written out here; keep it equal to the mod id used by the other registers.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "er_animations");

    /**
     * This must be attached to the mod bus before the registry event fires, or types added later
     * never register.
     */
    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }
}
