/*
 * Holds only an id, with no fixed range like Minecraft's.
 */
package net.minecraft.sounds;

// Stand-in for Minecraft's SoundEvent: a sound, by its id.
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(location); }

    public ResourceLocation getLocation() { return location; }

    @Override
    public String toString() { return location.toString(); }
}
