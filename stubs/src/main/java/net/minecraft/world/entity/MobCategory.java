package net.minecraft.world.entity;

// Stand-in for Minecraft's MobCategory: the spawn category of an entity type.
public enum MobCategory { MISC }
