/*
 * Registers the spike fang entity type for "er_animations" through a deferred register handed to
 * the mod event bus.
 */
package com.er.vfx.registry;

import com.er.vfx.entity.SpikeEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The effect entities of the wave effects. */
public final class WAEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "er_animations");

    /**
     * A MISC entity 0.8 wide and 1.6 tall, made through SpikeEntity's (type, level) constructor;
     * SpikeEntity's server constructor reads this holder, so it must be registered before any fang
     * is made.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SpikeEntity>> SPIKE = ENTITIES.register("spike",
            id -> EntityType.Builder.<SpikeEntity>of(SpikeEntity::new, MobCategory.MISC)
                    .sized(0.8F, 1.6F).build(id.toString()));

    private WAEntities() {}

    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
    }
}
