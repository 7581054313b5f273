package net.minecraft.world.entity;

// Stand-in for Minecraft's Mob: a living entity with an AI target.
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
    }

    public LivingEntity getTarget() { return target; }

    /**
     * Fires no LivingChangeTargetEvent here, unlike NeoForge.
     */
    public void setTarget(LivingEntity target) { this.target = target; }
}
