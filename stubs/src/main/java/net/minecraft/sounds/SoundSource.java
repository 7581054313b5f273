package net.minecraft.sounds;

// Stand-in for Minecraft's SoundSource: the volume category a sound plays in.
public enum SoundSource { PLAYERS }
