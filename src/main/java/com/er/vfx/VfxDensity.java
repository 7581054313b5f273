package com.er.vfx;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

/**
 * The one door for server-sent cosmetic particles. Each level gets a particle budget per game
 * tick; sends past it are dropped, since a lost frame of cosmetics costs nothing while a flood
 * of particle packets costs every client near a busy fight.
 */
public final class VfxDensity {
    private VfxDensity() {}

    /** Particles a level may send per game tick. */
    static final int BUDGET_PER_TICK = 256;

    private static final class Budget {
        /**
         * A start below any real game time, so the first send always resets the budget.
         */
        long tick = Long.MIN_VALUE;
        int spent;
    }

    /**
     * Weak keys, so an unloaded level's budget goes with it.
     */
    private static final Map<ServerLevel, Budget> BUDGETS = new WeakHashMap<>();

    /**
     * Same arguments as {@link ServerLevel#sendParticles}: with {@code count} 0 the d-values are
     * one particle's velocity, otherwise its spread. Returns the players reached, 0 when dropped.
     */
    public static int send(ServerLevel level, ParticleOptions opt, double x, double y, double z, int count,
                           double dx, double dy, double dz, double speed) {
        Budget b = BUDGETS.computeIfAbsent(level, l -> new Budget());
        long now = level.getGameTime();
        // The budget resets whenever the game time moves on, not on a timer.
        if (b.tick != now) {
            b.tick = now;
            b.spent = 0;
        }
        // A count of 0 still spawns one (velocity-style) particle.
        int cost = Math.max(1, count);
        // A send that would overrun is dropped whole, not trimmed: with 250 spent a send of 10 is
        // dropped, and a later send of 6 still fits.
        if (b.spent + cost > BUDGET_PER_TICK) return 0;
        b.spent += cost;
        return level.sendParticles(opt, x, y, z, count, dx, dy, dz, speed);
    }
}
