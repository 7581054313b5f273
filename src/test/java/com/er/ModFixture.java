package com.er;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;

/** Shared test start: the mod started once per test run through the stand-in loader, on the client dist (which also does all the server's part). */
public final class ModFixture {
    private ModFixture() {}

    public static Launcher.Started start() {
        try {
            return Launcher.start(Dist.CLIENT, null);
        } catch (Exception e) {
            throw new IllegalStateException("the mod did not start", e);
        }
    }

    /** A plain living entity standing at (x, 0, z) in the level. */
    public static LivingEntity spawn(ServerLevel level, double x, double z) {
        LivingEntity e = new LivingEntity(level);
        e.setPos(x, 0, z);
        level.addFreshEntity(e);
        return e;
    }
}
