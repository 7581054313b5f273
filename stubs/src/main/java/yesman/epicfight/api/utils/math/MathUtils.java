package yesman.epicfight.api.utils.math;

// Stand-in for Epic Fight's MathUtils: applies a transform to a pose stack (its translation; nothing is drawn here).
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.phys.Vec3;

public final class MathUtils {
    private MathUtils() {}

    public static void mulStack(PoseStack poses, OpenMatrix4f mat) {
        Vec3 origin = OpenMatrix4f.transform(mat, Vec3.ZERO);
        poses.translate(origin.x, origin.y, origin.z);
    }
}
