package net.neoforged.neoforge.network.handling;

// Stand-in for NeoForge's IPayloadContext: the receiving side's player and its main-thread queue.
import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The player on the receiving side: the sender on the server, the local player on the client. */
    Player player();

    /** Runs the task on the receiving side's main thread (here: at once). */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
