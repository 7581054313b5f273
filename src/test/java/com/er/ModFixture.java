package com.er;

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
}
