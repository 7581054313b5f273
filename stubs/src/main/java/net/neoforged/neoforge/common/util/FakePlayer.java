package net.neoforged.neoforge.common.util;

// Stand-in for NeoForge's FakePlayer: a server player with no real client behind it.
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(MinecraftServer server, Level level) {
        super(server, level);
        // NeoForge sets a fake connection; this stub leaves it null.
        connection = null;
    }
}
