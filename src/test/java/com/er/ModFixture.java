package com.er;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** Shared test start: the mod started once per test run through the stand-in loader, on the client dist (which also does all the server's part). */
public final class ModFixture {
    private ModFixture() {}

    public static Launcher.Started start() {
        try {
            // Starts on the client dist. A checked failure is rethrown unchecked so tests need not
            // declare it.
            return Launcher.start(Dist.CLIENT, null);
        } catch (Exception e) {
            throw new IllegalStateException("the mod did not start", e);
        }
    }

    /** A plain living entity standing at (x, 0, z) in the level. */
    public static LivingEntity spawn(ServerLevel level, double x, double z) {
        LivingEntity e = new LivingEntity(level);
        // The position is set before the entity is added, so it joins the level at (x, 0, z).
        e.setPos(x, 0, z);
        level.addFreshEntity(e);
        return e;
    }

    /** The patch the host attached to an entity of the level. */
    public static LivingEntityPatch<?> patch(LivingEntity entity) {
        return EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
    }

    /** A server player at the origin holding the items (null leaves a hand empty), after its first tick in the level. */
    public static ServerPlayerPatch player(ServerLevel level, Item main, Item off) {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
        // A null item leaves that hand empty rather than holding an empty stack.
        if (main != null) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(main));
        if (off != null) player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(off));
        level.addFreshEntity(player);
        // One level tick runs the player's first tick before its patch is looked up and returned.
        level.tick();
        return EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
    }

    /** A key press (or release) of a skill slot reaching the server. */
    public static void press(ServerPlayerPatch patch, SkillSlot slot) {
        // The empty tag means the request carries no extra arguments.
        patch.getSkill(slot).requestCasting(patch, new CompoundTag());
    }

    /** Ticks the entity's level until the clip playing on its patch gives way (at most 10 s). */
    public static void finish(LivingEntityPatch<?> patch) {
        var player = patch.getAnimator().getPlayerFor(null);
        // The clip is captured once. The loop ends when another clip or none replaces it, and runs
        // no ticks if nothing was playing.
        var clip = player.getAnimation();
        // Capped at 200 ticks, 10 s at 20 ticks a second. A clip that never ends stops the loop
        // without failing the test.
        for (int i = 0; i < 200 && clip != null && player.getAnimation() == clip; i++) patch.getOriginal().level().tick();
    }
}
