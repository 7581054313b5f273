/*
 * Wires the status mark effects and buildup system into game events, holding no state of its own.
 * Damage and heal listeners read the target's active effects and rescale or cancel the event
 * amount. The server tick drives decay in StatusBuildup and LightningBurst, the entity tick drives
 * Destined Death visuals and dodge-based Burn removal, and the command feeds StatusBuildup.add
 * directly, so it passes through the same immunity and threshold checks as combat hits.
 */
package com.er.status;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Server-side gameplay for the status mark effects.
 *
 * <ul>
 *   <li><b>Vulnerable / Cursed:</b> +15% incoming damage per effect level.</li>
 *   <li><b>Death Wound:</b> cancels every heal. <b>Bleed Wound:</b> halves healing.</li>
 *   <li><b>Burn:</b> removed when the entity dodges.</li>
 *   <li><b>/erstatus:</b> applies raw build-up to targets.</li>
 * </ul>
 */
public final class StatusEvents {
    private StatusEvents() {}

    /**
     * LOW priority runs after normal-priority listeners, so the multiplier scales the amount they
     * leave. Example: Vulnerable amplifier 0 and Cursed amplifier 1 give mult = 1 + 0.15 + 0.30 =
     * 1.45, and the bonus 0.45 (mult - 1), not 1.45, is handed to DamageBonusLink.apply.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        float mult = 1f;

        var vuln = target.getEffect(ERMobEffects.VULNERABLE);
        if (vuln != null) mult += 0.15f * (vuln.getAmplifier() + 1);

        var cursed = target.getEffect(ERMobEffects.CURSED);
        if (cursed != null) mult += 0.15f * (cursed.getAmplifier() + 1);

        // mult only ever grows by positive terms from exactly 1, so this exact float comparison is
        // true only when neither effect is present.
        if (mult != 1f) {
            event.setAmount(com.er.compat.DamageBonusLink.apply(event, event.getAmount(), 2, mult - 1.0));
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // Death Wound blocks healing outright.
        if (event.getEntity().hasEffect(ERMobEffects.DEATH_WOUND)) {
            // Zeroing the amount as well as cancelling leaves any listener that still sees the
            // cancelled event reading no heal.
            event.setAmount(0f);
            event.setCanceled(true);
            return;
        }
        // Bleed Wound halves it.
        if (event.getEntity().hasEffect(ERMobEffects.BLEED_WOUND)) {
            // Reached only without Death Wound, so the two never combine; a heal of 4 becomes 2.
            event.setAmount(event.getAmount() * 0.5f);
        }
    }

    @SubscribeEvent
    public static void onServerTick(net.neoforged.neoforge.event.tick.ServerTickEvent.Post event) {
        // Post runs once per server tick; StatusBuildup.tick measures decay against each entity's
        // own level game time and prunes dead entities.
        StatusBuildup.tick(); // decay buildup stacks
        com.er.status.LightningBurst.tick();
    }

    /** Clears all Lightning burst state when the server stops. */
    @SubscribeEvent
    public static void onServerStopped(net.neoforged.neoforge.event.server.ServerStoppedEvent event) {
        // Clearing here keeps burst state from outliving the server that created it.
        com.er.status.LightningBurst.clear();
    }

    /**
     * Pre fires on both sides; DeathVisuals.tick returns early off a server level and on odd tick
     * counts.
     */
    @SubscribeEvent
    public static void onLivingTick(net.neoforged.neoforge.event.tick.EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof LivingEntity le) {
            if (le.hasEffect(ERMobEffects.DESTINED_DEATH)) {
                com.er.status.DeathVisuals.tick(le);
            }
            // Burn ends when the entity starts an Epic Fight dodge.
            if (!le.level().isClientSide && le.hasEffect(ERMobEffects.BURN) && isDodging(le)) {
                // clearFire also ends the one-second ignite that Burn re-applies, otherwise the
                // entity could keep burning for up to 20 more ticks.
                le.removeEffect(ERMobEffects.BURN);
                le.clearFire();
            }
        }
    }

    /** True while the entity's server animator is playing an Epic Fight dodge animation. */
    private static boolean isDodging(LivingEntity e) {
        // Entities without an Epic Fight patch, or whose animator is not a ServerAnimator, count
        // as not dodging.
        var patch = yesman.epicfight.world.capabilities.EpicFightCapabilities
                .getEntityPatch(e, yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch.class);
        if (patch == null || !(patch.getAnimator() instanceof yesman.epicfight.api.animation.ServerAnimator sa)) return false;
        var ref = sa.animationPlayer.getAnimation();
        return ref != null && ref.get() instanceof yesman.epicfight.api.animation.types.DodgeAnimation;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // /erstatus <type> <amount> <targets> — applies <amount> raw build-up to each target.
        // Admin-gated (permission level 2).
        event.getDispatcher().register(Commands.literal("erstatus")
                .requires(s -> s.hasPermission(2))
                .then(Commands.argument("type", StringArgumentType.word())
                        .then(Commands.argument("amount", FloatArgumentType.floatArg(0f))
                                .then(Commands.argument("targets", EntityArgument.entities())
                                        .executes(ctx -> {
                                            // Locale.ROOT avoids locale-specific casing, so
                                            // "madness" reliably becomes MADNESS.
                                            String name = StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT);
                                            StatusType type;
                                            try {
                                                type = StatusType.valueOf(name);
                                            } catch (IllegalArgumentException e) {
                                                ctx.getSource().sendFailure(Component.literal(
                                                        "Unknown status '" + name + "': " + Arrays.toString(StatusType.values())));
                                                // Returning 0 reports that the command affected
                                                // nothing.
                                                return 0;
                                            }
                                            // floatArg(0f) already rejects negatives; add()
                                            // rounds, so 0.4 adds nothing.
                                            float amount = FloatArgumentType.getFloat(ctx, "amount");
                                            // Source = the command's entity, if it is living.
                                            LivingEntity src = ctx.getSource().getEntity() instanceof LivingEntity l ? l : null;
                                            int applied = 0;
                                            for (net.minecraft.world.entity.Entity ent :
                                                    EntityArgument.getEntities(ctx, "targets")) {
                                                if (ent instanceof LivingEntity le) {
                                                    // heavy is false so the amount is not doubled; add
                                                    // may still ignore it because of immunity, death or
                                                    // unsupported status.
                                                    StatusBuildup.add(le, src, type, amount, false);
                                                    applied++;
                                                }
                                            }
                                            // The result counts living targets passed to add, not
                                            // those that actually gained stacks.
                                            return applied;
                                        })))));
    }
}
