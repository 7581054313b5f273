package net.minecraft.server.packs.resources;

// Stand-in for Minecraft's PreparableReloadListener: something that reloads when resources do.
public interface PreparableReloadListener {
    /**
     * Runs synchronously here; the game's reload is staged across executors and returns a future.
     */
    void reload(ResourceManager manager);
}
