package net.minecraft.server;

// Stand-in for Minecraft's MinecraftServer: holds the advancements and tells when a player completes one.
import java.util.function.BiConsumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private BiConsumer<ServerPlayer, AdvancementHolder> onAdvancementDone = (p, a) -> {};

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public void onAdvancementDone(BiConsumer<ServerPlayer, AdvancementHolder> listener) { onAdvancementDone = listener; }

    void advancementDone(ServerPlayer player, AdvancementHolder holder) { onAdvancementDone.accept(player, holder); }
}
