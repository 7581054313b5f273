package net.minecraft.server.level;

// Stand-in for Minecraft's ChunkMap: which players track an entity (players within view range).
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ChunkMap {
    /** Tracking range in blocks (the host's default entity tracking range is a few chunks). */
    private static final double RANGE = 80.0;
    private final ServerLevel level;

    public ChunkMap(ServerLevel level) {
        this.level = level;
    }

    /** The players watching the entity: every other player in range. A player does not watch itself. */
    public List<ServerPlayer> getPlayersWatching(Entity entity) {
        List<ServerPlayer> watching = new ArrayList<>();
        for (ServerPlayer sp : level.players()) {
            if (sp != entity && sp.position().distanceTo(entity.position()) <= RANGE) watching.add(sp);
        }
        return watching;
    }
}
