package net.minecraft.client.player;

// Stand-in for Minecraft's LocalPlayer: the client's own player.
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public boolean isLocalPlayer() { return true; }
}
