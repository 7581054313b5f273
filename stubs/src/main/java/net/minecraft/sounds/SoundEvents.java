/*
 * Builds two vanilla sound events from default-namespace ids.
 */
package net.minecraft.sounds;

// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent DRIPSTONE_BLOCK_BREAK = of("block.dripstone_block.break");

    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
