package net.minecraft.world.entity.monster;

// Stand-in for Minecraft's Monster: the base of the hostile mobs.
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public Monster(Level level) {
        super(level);
    }
}
