/*
 * Once each Player.tick has finished, passes the player to PlayerBodyCollision.separate.
 */
package com.er.mixin;

import com.er.combat.PlayerBodyCollision;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerBodySeparationMixin {
    /**
     * TAIL places the separation after the rest of the player's own tick.
     */
    @Inject(method = "tick", at = @At("TAIL"), require = 1)
    private void er$separatePlayerBodies(CallbackInfo ci) {
        PlayerBodyCollision.separate((Player)(Object)this);
    }
}
