package net.minecraft.world.entity.player;

// Stand-in for Minecraft's Player: a living entity with a game mode.
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean creative;
    private boolean spectator;

    /** A player's bare hand strikes for 1. */
    public Player(Level level) {
        super(level);
        getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
    }

    public boolean isLocalPlayer() { return false; }

    @Override
    public void tick() {
        super.tick();
    }

    public boolean isCreative() { return creative; }

    public boolean isSpectator() { return spectator; }

    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }
}
