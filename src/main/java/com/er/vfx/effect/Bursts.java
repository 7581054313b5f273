package com.er.vfx.effect;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server helpers for effect hits: a plain (not Epic Fight) damage source, the living targets around
 * a point, a burst hit, and the ground under an effect.
 */
public final class Bursts {
    /** How far above and below the point {@link #groundNear} looks for a floor. */
    private static final int GROUND_SCAN = 3;

    private Bursts() {}

    /**
     * A plain melee source whose direct entity is the attacker, so effect hits count as the
     * attacker's own (and are told apart from Epic Fight's hits by their type).
     */
    public static DamageSource damage(LivingEntity attacker) {
        // Players get a player-attack source and other mobs a mob-attack source, so each hit
        // counts as the attacker's own.
        return attacker instanceof Player player
                ? attacker.damageSources().playerAttack(player)
                : attacker.damageSources().mobAttack(attacker);
    }

    /** Living entities within {@code radius} of the centre, except the caster and its allies. */
    public static List<LivingEntity> targets(ServerLevel level, LivingEntity caster, Vec3 centre, double radius) {
        // The box query is a cube; hit narrows it to a sphere afterwards.
        AABB box = new AABB(centre, centre).inflate(radius);
        return level.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != caster && e.isAlive() && (caster == null || !caster.isAlliedTo(e)));
    }

    /** Every target whose centre is within {@code r} of the point takes the damage, its i-frames cleared first. */
    public static void hit(ServerLevel level, LivingEntity caster, Vec3 at, double r, float damage) {
        // Zero or negative damage skips the whole burst, source and target query included.
        if (damage <= 0.0F) return;
        DamageSource source = damage(caster);
        for (LivingEntity target : targets(level, caster, at, r)) {
            // Distance is taken from the target's mid-height, so a tall target standing beside the
            // point may fall outside r.
            if (target.position().add(0.0, target.getBbHeight() * 0.5, 0.0).distanceTo(at) > r) continue;
            // I-frames are cleared so that back-to-back bursts each land.
            target.invulnerableTime = 0;
            target.hurt(source, damage);
        }
    }

    /**
     * The height of the floor near the point: the top of the first solid block with air above it,
     * scanning from a few blocks above down to a few below; the point's own height when none.
     */
    public static double groundNear(ServerLevel level, Vec3 at) {
        BlockPos base = BlockPos.containing(at.x, at.y, at.z);
        // The scan runs top down over seven heights, so the highest floor in range wins.
        for (int dy = GROUND_SCAN; dy >= -GROUND_SCAN; dy--) {
            BlockPos pos = base.above(dy);
            // Any non-air block with air above it counts as floor.
            if (!level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
                // One above the block's y, so effects sit on its top face.
                return pos.getY() + 1.0;
            }
        }
        return at.y;
    }
}
