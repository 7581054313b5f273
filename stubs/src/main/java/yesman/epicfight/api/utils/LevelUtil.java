package yesman.epicfight.api.utils;

// Stand-in for Epic Fight's LevelUtil: ground fractures are recorded, not rendered or broken into blocks here.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LevelUtil {
    private LevelUtil() {}

    /** One circle slam fracture as it was asked for. */
    public record Fracture(double radius, boolean hurtEntities) {}

    private static final List<Fracture> FRACTURES = new ArrayList<>();

    public static boolean circleSlamFracture(LivingEntity caster, Level level, Vec3 center, double radius,
                                             boolean noSound, boolean noParticle, boolean hurtEntities) {
        FRACTURES.add(new Fracture(radius, hurtEntities));
        return true;
    }

    /** The fractures made so far, oldest first. */
    public static List<Fracture> fractures() { return FRACTURES; }
}
