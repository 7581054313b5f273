package net.minecraft.client.gui;

// Stand-in for Minecraft's LayeredDraw: the HUD's ordered layers.
import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
