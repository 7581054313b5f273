package net.minecraft.server.level;

// Stand-in for Minecraft's ServerChunkCache: here only the way to its ChunkMap.
public class ServerChunkCache {
    public final ChunkMap chunkMap;

    public ServerChunkCache(ServerLevel level) {
        this.chunkMap = new ChunkMap(level);
    }
}
