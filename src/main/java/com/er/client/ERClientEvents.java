package com.er.client;

import com.er.combat.JumpTuckMessage;
import com.er.combat.LeftAttackMessage;
import com.er.combat.MixedStance;
import com.er.gameasset.NightreignAnimations;
import com.er.status.ERNetwork;
import com.er.status.MagicParticlesMessage;
import com.er.vfx.Sfx;
import com.er.weapon.WeaponCoatings;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.event.types.animation.InitAnimatorEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** Client game-bus listeners: the client side of the off-hand attack, the jump tuck and magic hit particles. */
public final class ERClientEvents {
    /** Magic particles sent for one magic weapon hit. */
    private static final int MAGIC_HIT_PARTICLES = 8;
    /** The tuck state the server last heard, so only changes are sent. */
    private static boolean tucked;

    private ERClientEvents() {}

    /**
     * In the mixed stance the use key swings the off-hand weapon: the click goes to the server, which
     * runs the left-hand chain, and the item is not used.
     */
    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Only the use key is taken. Attack keys, or any key outside the mixed stance, pass
        // untouched.
        if (!event.isUseItem() || player == null || !MixedStance.isActive(player)) return;
        ERNetwork.sendToServer(LeftAttackMessage.INSTANCE);
        // No vanilla hand swing on the client, and the cancel keeps the held item from being used.
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    /** Crouching in mid-air tucks the legs; the server hears each change so it gives the player the same low body. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        // Airborne and sneaking. Landing or letting go of sneak untucks, and that change is sent
        // too.
        boolean now = !player.onGround() && player.isShiftKeyDown();
        if (now == tucked) return;
        tucked = now;
        ERNetwork.sendToServer(new JumpTuckMessage(now));
    }

    /** A hit with a magic weapon draws magic particles at the target, which the server passes on to everyone near. */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Only the local player's own hits send a message, so each hit is reported by its attacker
        // alone.
        if (event.getEntity() != Minecraft.getInstance().player) return;
        ItemStack stack = event.getEntity().getMainHandItem();
        // An active coating's wake wins over the weapon's property. The key can still be null when
        // it reaches Sfx.family.
        String key = WeaponCoatings.active(stack) ? WeaponCoatings.wake(stack) : null;
        if (key == null) {
            WeaponProperty property = WeaponProperties.get(stack);
            key = property == null ? null : property.id();
        }
        if (Sfx.family(key) != Sfx.Family.MAGIC) return;
        Entity target = event.getTarget();
        // getY(0.5) is the target's mid-height.
        ERNetwork.sendToServer(new MagicParticlesMessage(target.getX(), target.getY(0.5), target.getZ(), MAGIC_HIT_PARTICLES));
    }

    /**
     * Epic Fight hook (not a bus event): every player animator this client sets up walks and runs
     * unarmed with the mod's motions, also on the client patches whose own animator setup replaces
     * the shared one.
     */
    public static void onInitAnimator(InitAnimatorEvent event) {
        // Skipped for non-player patches and while the unarmed walk is unset. Only the walk is
        // checked before both motions are added.
        if (!(event.getEntityPatch() instanceof PlayerPatch<?>) || NightreignAnimations.UNARMED_WALK == null) return;
        event.getAnimator().addLivingAnimation(LivingMotions.WALK, NightreignAnimations.UNARMED_WALK);
        event.getAnimator().addLivingAnimation(LivingMotions.RUN, NightreignAnimations.UNARMED_RUN);
    }
}
