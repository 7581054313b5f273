package com.er.client;

import com.er.ModFixture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The started mod's client, logged in to a new server level. */
public final class Client {
    private Client() {}

    /** Starts the mod and logs the client in as a new player of a new server level; returns that server player. */
    public static ServerPlayer join() {
        // The mod is started before any level exists.
        ModFixture.start();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
        level.addFreshEntity(player);
        // The player is in the level before the client joins as it.
        Minecraft.getInstance().join(player);
        return player;
    }
}
