package net.minecraft.world.entity;

// Stand-in for Minecraft's MoverType: what caused a movement.
public enum MoverType {
    SELF
}
