package net.minecraft.world.entity.monster;

// Stand-in for Minecraft's Zombie: a hostile mob.
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level);
    }
}
