package net.minecraft.client;

// Stand-in for Minecraft's DeltaTracker: the partial tick of the frame being drawn.
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
