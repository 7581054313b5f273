package net.minecraft.server.packs.resources;

// Stand-in for Minecraft's ResourceManagerReloadListener: a reload listener that reloads in one step.
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager manager);

    /**
     * Runs at once here; Minecraft reloads through staged futures.
     */
    @Override
    default void reload(ResourceManager manager) { onResourceManagerReload(manager); }
}
