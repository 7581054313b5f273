package net.minecraft.client;

// Stand-in for Minecraft's client singleton: the local player, the options, the particle engine and the item colours.
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public final Options options = new Options();
    public final net.minecraft.client.particle.ParticleEngine particleEngine = new net.minecraft.client.particle.ParticleEngine();
    private final net.minecraft.client.color.item.ItemColors itemColors = new net.minecraft.client.color.item.ItemColors();

    public static Minecraft getInstance() { return INSTANCE; }

    public net.minecraft.client.color.item.ItemColors getItemColors() { return itemColors; }
}
