package net.minecraft.server;

// Stand-in for Minecraft's MinecraftServer: holds the loaded advancements and tells when a player earns one.
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() {
        advancements.load(MinecraftServer.class.getClassLoader());
    }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    /** As the game does once a player's advancement becomes done. */
    void advancementDone(ServerPlayer player, AdvancementHolder holder) {
        NeoForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, holder));
    }
}
