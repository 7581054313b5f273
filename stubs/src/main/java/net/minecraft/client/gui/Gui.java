package net.minecraft.client.gui;

// Stand-in for Minecraft's Gui: the HUD, drawn each frame as its layers (here only the ones mods registered).
import net.minecraft.client.DeltaTracker;

public class Gui {
    public final LayeredDraw layers = new LayeredDraw();

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        layers.render(guiGraphics, deltaTracker);
    }
}
