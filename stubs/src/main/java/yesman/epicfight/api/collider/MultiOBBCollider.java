package yesman.epicfight.api.collider;

// Stand-in for Epic Fight's MultiOBBCollider: a box swept along a swing in arrayLength steps.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MultiOBBCollider extends Collider {
    protected final int arrayLength;
    protected final Vec3 size;

    public MultiOBBCollider(int arrayLength, double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        super(new Vec3(centerX, centerY, centerZ), new AABB(-vertexX + centerX, -vertexY + centerY, -vertexZ + centerZ,
                vertexX + centerX, vertexY + centerY, vertexZ + centerZ));
        this.arrayLength = arrayLength;
        this.size = new Vec3(vertexX, vertexY, vertexZ);
    }

    /**
     * The entities (other than the attacker) whose boxes meet this box as the joint carries it from prevElapsedTime
     * to elapsedTime, sampled in arrayLength steps: the box is placed by the joint's transform in the clip's pose,
     * the entity's model matrix (turned 180 degrees, as Epic Fight models face -Z) and the entity's position.
     */
    @Override
    public List<Entity> updateAndSelectCollideEntity(LivingEntityPatch<?> entitypatch, AttackAnimation attackAnimation,
                                                     float prevElapsedTime, float elapsedTime, Joint joint, float attackSpeed) {
        List<Entity> struck = new ArrayList<>();
        Entity owner = entitypatch.getOriginal();
        for (int i = 1; i <= arrayLength; i++) {
            float time = prevElapsedTime + (elapsedTime - prevElapsedTime) * i / arrayLength;
            Pose pose = attackAnimation == null ? new Pose() : attackAnimation.getRawPose(time);
            OpenMatrix4f toWorld = new OpenMatrix4f().translate(owner.position()).rotateDeg(180, Vec3f.Y_AXIS)
                    .mulBack(entitypatch.getModelMatrix(1.0F));
            if (joint != null) toWorld.mulBack(entitypatch.getArmature().getBoundTransformFor(pose, joint));
            OpenMatrix4f toBox = OpenMatrix4f.invert(toWorld, null);
            for (Entity e : owner.level().getEntitiesOfClass(Entity.class, bounds(toWorld, outerAABB), e -> e != owner)) {
                // The world box test above is loose for a turned box; the entity's box seen from the box's own axes tightens it.
                if (!struck.contains(e) && bounds(toBox, e.getBoundingBox()).intersects(outerAABB)) struck.add(e);
            }
        }
        return struck;
    }

    /** The axis-aligned bounds of a box's eight corners under the transform. */
    private static AABB bounds(OpenMatrix4f transform, AABB box) {
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int c = 0; c < 8; c++) {
            Vec3 p = OpenMatrix4f.transform(transform, new Vec3((c & 1) == 0 ? box.minX : box.maxX,
                    (c & 2) == 0 ? box.minY : box.maxY, (c & 4) == 0 ? box.minZ : box.maxZ));
            double[] v = {p.x, p.y, p.z};
            for (int k = 0; k < 3; k++) { min[k] = Math.min(min[k], v[k]); max[k] = Math.max(max[k], v[k]); }
        }
        return new AABB(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    @Override
    public CompoundTag serialize(CompoundTag nbt) {
        nbt.putInt("number", arrayLength);
        nbt.put("size", list(size));
        nbt.put("center", list(modelCenter));
        return nbt;
    }

    private static ListTag list(Vec3 v) {
        ListTag list = new ListTag();
        list.add(DoubleTag.valueOf(v.x));
        list.add(DoubleTag.valueOf(v.y));
        list.add(DoubleTag.valueOf(v.z));
        return list;
    }

    /** Whether the opponent's box meets this collider's outer box placed at the opponent (no rotation here). */
    public boolean isCollide(Entity opponent) {
        return opponent.getBoundingBox().intersects(outerAABB.move(opponent.position()));
    }

    /** Debug drawing; nothing is drawn here. */
    public void draw(com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffer,
                     LivingEntityPatch<?> entitypatch, AttackAnimation animation, Joint joint,
                     float prevElapsedTime, float elapsedTime, float partialTicks, float attackSpeed) {
    }

    public void drawInternal(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer vertexConsumer,
                             yesman.epicfight.api.model.Armature armature, Joint joint, yesman.epicfight.api.animation.Pose prevPose,
                             yesman.epicfight.api.animation.Pose currentPose, float partialTicks, int color) {
    }

    public net.minecraft.client.renderer.RenderType getRenderType() { return null; }
}
