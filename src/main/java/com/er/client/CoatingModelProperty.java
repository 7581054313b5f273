/*
 * Registers client item hooks for coatable weapons once client setup runs. Every registered item
 * that WeaponCoatings marks eligible gets an er_animations:coating model property. Eligible items
 * from the vanilla namespace also get a tint handler. The unclamped wrapper is shared with other
 * model properties so that values above 1 reach the item models.
 */
package com.er.client;

import com.er.ERAnimations;
import com.er.weapon.WeaponCoatings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public final class CoatingModelProperty {
    private CoatingModelProperty() {}

    public static void setup(FMLClientSetupEvent event) {
        // Queued onto the main thread, because setup runs in parallel and this code writes to the
        // item colour and item property tables.
        event.enqueueWork(() -> {
            for (var item : BuiltInRegistries.ITEM) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
                // Only vanilla items get the tint: tint layer 1 becomes 0xFFBCA2B8 when the stack
                // has the DEATH coating, and -1 leaves every other layer and coating untinted.
                if ("minecraft".equals(id.getNamespace())
                        && WeaponCoatings.eligible(new ItemStack(item))) {
                    Minecraft.getInstance().getItemColors().register(
                            (stack, tintIndex) -> tintIndex == 1
                                    && WeaponCoatings.kind(stack) == WeaponCoatings.Kind.DEATH
                                    ? 0xFFBCA2B8 : -1, item);
                }
                if (WeaponCoatings.eligible(new ItemStack(item))) {
                    ItemProperties.register(item,
                            ResourceLocation.fromNamespaceAndPath(ERAnimations.MOD_ID, "coating"),
                            unclamped((stack, level, entity, seed) -> WeaponCoatings.model(stack,
                                    level != null ? level.getGameTime()
                                    : entity != null ? entity.level().getGameTime() : Long.MAX_VALUE)));
                }
            }
        });
    }

    /**
     * The models read {@code call}, which a clamped function limits to 0..1, while the coating codes
     * (0..13) and colossus stages go above 1; this one passes the value through unclamped.
     */
    static ClampedItemPropertyFunction unclamped(ClampedItemPropertyFunction function) {
        return new ClampedItemPropertyFunction() {
            @Override
            public float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
                // Overriding call as well skips its default clamp, so a stage of 3 reaches the
                // model as 3 instead of 1.
                return function.unclampedCall(stack, level, entity, seed);
            }

            @Override
            public float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
                return function.unclampedCall(stack, level, entity, seed);
            }
        };
    }
}
