package com.er.vfx;

import com.er.ERAnimations;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Sounds of the mod's effects. The server half plays a sound for everyone near; the element
 * families and swing moments name what the client half plays for a wake.
 */
public final class Sfx {
    private Sfx() {}

    /** An element's sound family; NONE for keys with no element sound. */
    public enum Family { NONE, FIRE, FROST, MAGIC, HOLY, DARK, OCCULT, BLOOD, POISON, LIGHTNING }

    /** Which part of a swing the sound accompanies. */
    public enum Moment { THRUST, SWING_SLOW, SWING_MEDIUM, SWING_FAST }

    /** The family of a wake key (the keys of the coating and conjured wakes). */
    public static Family family(String wakeKey) {
        if (wakeKey == null) return Family.NONE;
        // Keys match exactly and case-sensitively; an unknown key falls to NONE and plays nothing.
        return switch (wakeKey) {
            case "fiery" -> Family.FIRE;
            case "frosty" -> Family.FROST;
            // Several keys can share a family, and so share its sounds.
            case "magic", "glintstone" -> Family.MAGIC;
            case "holy" -> Family.HOLY;
            case "dark" -> Family.DARK;
            case "occult" -> Family.OCCULT;
            case "bloody", "death" -> Family.BLOOD;
            case "poisonous" -> Family.POISON;
            case "storm", "lightning" -> Family.LIGHTNING;
            default -> Family.NONE;
        };
    }

    /**
     * The client half: a wake's element sound for one moment of a swing, heard only by this client
     * (every client draws its own wakes). The sound id is {@code er_animations:wake.<family>.<moment>}.
     */
    public static final class Client {
        private Client() {}

        public static void moment(ClientLevel level, double x, double y, double z, Family family, Moment moment,
                                  float volume) {
            // NONE plays nothing, so a key with no element sound stays silent.
            if (family == Family.NONE) return;
            // FIRE with SWING_FAST gives <mod id>:wake.fire.swing_fast. Locale.ROOT keeps
            // lower-casing the same under every system locale.
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ERAnimations.MOD_ID, "wake."
                    + family.name().toLowerCase(Locale.ROOT) + "." + moment.name().toLowerCase(Locale.ROOT));
            // Slow swings sound lower, quick ones and thrusts higher.
            float pitch = switch (moment) {
                case SWING_SLOW -> 0.85F;
                case SWING_FAST -> 1.15F;
                case THRUST -> 1.1F;
                // SWING_MEDIUM keeps the normal pitch.
                default -> 1.0F;
            };
            // A variable-range event, so hearing range follows volume; false plays it without a
            // distance delay.
            level.playLocalSound(x, y, z, SoundEvent.createVariableRangeEvent(id), SoundSource.PLAYERS, volume, pitch, false);
        }
    }

    /** Plays a sound at the point for every player near it. */
    public static void play(ServerLevel level, double x, double y, double z, SoundEvent sound,
                            SoundSource source, float volume, float pitch) {
        // A null player excludes no one, so every player near the point hears it, whoever
        // triggered it.
        level.playSound(null, x, y, z, sound, source, volume, pitch);
    }
}
