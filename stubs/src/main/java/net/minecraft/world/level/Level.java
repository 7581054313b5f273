package net.minecraft.world.level;

// Stand-in for Minecraft's Level: which side it runs on and its game clock.
public class Level {
    public final boolean isClientSide;
    protected long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    public long getGameTime() { return gameTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
}
