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

    /** A melee attack: AttackEntityEvent first (cancelling it stops the attack), then the hit for the player's attack damage. */
    public void attack(net.minecraft.world.entity.Entity target) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.AttackEntityEvent(this, target)).isCanceled()) return;
        // Flat attribute damage: no cooldown scaling, critical hit, sweep or knockback as in
        // Minecraft.
        if (target instanceof LivingEntity living) living.hurt(damageSources().playerAttack(this),
                (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE));
    }

    public boolean isCreative() { return creative; }

    public boolean isSpectator() { return spectator; }

    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }
}
