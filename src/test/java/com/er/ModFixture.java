package com.er;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Shared test start: a mod bus, and the registry events that fill the mod's deferred registers. */
public final class ModFixture {
    private ModFixture() {}

    private static final List<DeferredRegister<?>> FIRED = new ArrayList<>();

    /** Registers each deferred register on a fresh mod bus and fires its registry event, once per register. */
    public static synchronized void register(DeferredRegister<?>... registers) {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        for (DeferredRegister<?> register : registers) {
            if (FIRED.contains(register)) continue;
            FIRED.add(register);
            register.register(modBus);
            fire(modBus, register.getRegistryKey());
        }
    }

    private static <T> void fire(IEventBus modBus, ResourceKey<? extends Registry<T>> key) {
        modBus.post(new RegisterEvent(key, BuiltInRegistries.registry(key)));
    }
}
