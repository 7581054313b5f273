package net.neoforged.neoforge.network.handling;

// Stand-in for NeoForge's IPayloadContext: the receiving side's player.
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The player on the receiving side: the sender on the server, the local player on the client. */
    Player player();
}
