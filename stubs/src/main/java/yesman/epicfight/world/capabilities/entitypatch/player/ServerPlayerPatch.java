package yesman.epicfight.world.capabilities.entitypatch.player;

// Stand-in for Epic Fight's ServerPlayerPatch: the server-side patch of a player.
import net.minecraft.server.level.ServerPlayer;

/**
 * Carries no server-side behaviour in this stub, unlike Epic Fight's class.
 */
public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    public ServerPlayerPatch(ServerPlayer original) {
        super(original);
    }
}
