/*
 * Builds a new source per call with string types, needing no registries.
 */
package net.minecraft.world.damagesource;

// Stand-in for Minecraft's DamageSources: the factory of common damage sources.
public class DamageSources {
    public DamageSource magic() { return new DamageSource("magic"); }

    public DamageSource playerAttack(net.minecraft.world.entity.player.Player player) { return new DamageSource("player", player, player); }

    public DamageSource mobAttack(net.minecraft.world.entity.LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    public DamageSource thrown(net.minecraft.world.entity.Entity projectile, net.minecraft.world.entity.Entity thrower) { return new DamageSource("thrown", projectile, thrower); }
}
