package com.er.vfx.effect;

import com.er.vfx.Sfx;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/** The march of a travelling wave: a sound on every few erupting rows. */
public final class WaveSounds {
    private WaveSounds() {}

    /** How a wave sounds as it travels. */
    public enum Style {
        /** Breaking stone. */
        STONE(SoundEvents.DRIPSTONE_BLOCK_BREAK, 1.0F, 0.8F);

        final SoundEvent sound;
        final float volume;
        final float pitch;

        Style(SoundEvent sound, float volume, float pitch) {
            this.sound = sound;
            this.volume = volume;
            this.pitch = pitch;
        }
    }

    /** Plays the style's sound at the row when the row is the first or every {@code every}-th one. */
    public static boolean travel(ServerLevel level, Vec3 at, Style style, int row, int every) {
        // Rows count from 1: with every 2, rows 1, 3, 5 and 7 sound. A row of 0 or below never
        // sounds.
        if (style == null || every <= 0 || (row - 1) % every != 0) return false;
        Sfx.play(level, at.x, at.y, at.z, style.sound, SoundSource.PLAYERS, style.volume, style.pitch);
        return true;
    }
}
