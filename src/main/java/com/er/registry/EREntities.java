/*
 * Declares the slash projectile entity type on a deferred register, which creates nothing until
 * register attaches it to the mod event bus.
 */
package com.er.registry;

import com.er.entity.SlashProjectile;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's entity types. */
public final class EREntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "er_animations");

    /**
     * The holder resolves only after registration; the entity's box is 1.0 wide and 0.5 tall, and
     * the type is built under its own registry id string.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlashProjectile>> SLASH_PROJECTILE =
            ENTITIES.register("slash_projectile",
                    id -> EntityType.Builder.<SlashProjectile>of(SlashProjectile::new, MobCategory.MISC)
                            .sized(1.0F, 0.5F).build(id.toString()));

    private EREntities() {}

    public static void register(IEventBus modBus) {
        // Must run during mod setup, before the entity-type registry event fires.
        ENTITIES.register(modBus);
    }
}
