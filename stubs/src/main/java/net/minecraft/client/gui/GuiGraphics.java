package net.minecraft.client.gui;

// Stand-in for Minecraft's GuiGraphics: the HUD draw calls, recorded instead of rendered.
import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** One fill: a rectangle's horizontal span and its ARGB colour. */
    public record Fill(int x1, int x2, int color) {}

    private final int width;
    private final int height;
    public final List<Fill> fills = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Corners are stored as given and y is dropped; the game swaps reversed corners.
        fills.add(new Fill(x1, x2, color));
    }
}
