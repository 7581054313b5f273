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
import yesman.epicfight.api.animation.types.AttackAnimation;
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

    /** Stand-in: the level stand-in offers no entity query, so the sweep strikes nothing here. */
    @Override
    public List<Entity> updateAndSelectCollideEntity(LivingEntityPatch<?> entitypatch, AttackAnimation attackAnimation,
                                                     float prevElapsedTime, float elapsedTime, Joint joint, float attackSpeed) {
        return new ArrayList<>();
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

    @Override
    public Collider deepCopy() {
        return new MultiOBBCollider(arrayLength, size.x, size.y, size.z, modelCenter.x, modelCenter.y, modelCenter.z);
    }
}
