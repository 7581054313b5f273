package yesman.epicfight.world.capabilities.entitypatch.player;

// Stand-in for Epic Fight's PlayerPatch: the patch of a player.
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public PlayerPatch(T original) {
        super(original);
    }
}
