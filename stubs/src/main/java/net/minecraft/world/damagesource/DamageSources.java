package net.minecraft.world.damagesource;

// Stand-in for Minecraft's DamageSources: the factory of common damage sources.
public class DamageSources {
    public DamageSource magic() { return new DamageSource("magic"); }
}
