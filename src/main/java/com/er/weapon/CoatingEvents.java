package com.er.weapon;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The event glue for coatings: ticking the held weapons, the flat-damage attribute modifier, and the op
 * command.
 */
public final class CoatingEvents {

    private CoatingEvents() {
    }

    /**
     * Ticks only the held weapons of living entities, server side.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void tick(EntityTickEvent.Pre event) {
        // Coatings only advance on the server, and only for living entities.
        if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide) {
            return;
        }
        // Coatings run on the level's game time.
        long now = living.level().getGameTime();
        // Only the two held stacks tick, so armour and inventory stacks never advance.
        WeaponCoatings.tick(living.getMainHandItem(), now);
        WeaponCoatings.tick(living.getOffhandItem(), now);
    }

    /** Adds a coating's flat damage as a main-hand attack damage modifier, after TachiStats has replaced a tachi's own. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void attributes(ItemAttributeModifierEvent event) {
        // A flat value of zero or less adds no modifier.
        float flat = WeaponCoatings.flatDamage(event.getItemStack());
        if (flat > 0f) {
            // The modifier id is fixed, so each event adds at most one coating modifier per stack.
            // It applies only in the main hand.
            event.addModifier(Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                            "er_animations", "coating_damage"),
                            flat, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
    }

    /** /ercoat &lt;kind&gt; - coats whatever the op holds in the main hand. */
    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("ercoat")
                .requires(src -> src.hasPermission(2));
        for (WeaponCoatings.Kind kind : WeaponCoatings.Kind.values()) {
            // The literal is the lower-case enum name, but apply receives the enum name as
            // declared.
            root.then(Commands.literal(kind.name().toLowerCase(Locale.ROOT))
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        boolean done = WeaponCoatings.apply(player.getMainHandItem(),
                                kind.name(), player.level().getGameTime());
                        if (!done) {
                            ctx.getSource().sendFailure(
                                    Component.literal("This weapon cannot be coated."));
                        }
                        // The return value is 1 on success and 0 when the stack refused the
                        // coating, so command chains can test it.
                        return done ? 1 : 0;
                    }));
        }
        event.getDispatcher().register(root);
    }
}
