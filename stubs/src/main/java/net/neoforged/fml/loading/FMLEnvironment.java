package net.neoforged.fml.loading;

// Stand-in for FML's FMLEnvironment: the side the loader started on (set by the launcher).
import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {}

    /**
     * Mutable here; final in FML.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
