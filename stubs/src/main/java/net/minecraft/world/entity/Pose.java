package net.minecraft.world.entity;

// Stand-in for Minecraft's Pose.
public enum Pose {
    STANDING,
    FALL_FLYING,
    SLEEPING,
    SWIMMING,
    SPIN_ATTACK,
    CROUCHING,
    DYING
}
