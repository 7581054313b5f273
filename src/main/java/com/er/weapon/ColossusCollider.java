/*
 * Builds, when constructed, a table of oriented-box colliders for every growth kind and every
 * stage, once from the tool's own box and once laid along each colossal reach. During an attack,
 * the held item picks the table: a conjured blade's reach comes first, then the colossal table's,
 * and with neither it falls back to the tool's box. Its growth kind and the patch's current stage
 * then pick the box, and the attack queries and drawing are forwarded to it. Calls that get no
 * entity patch use the ungrown stage-0 box. The bounding cube passed to the parent encloses every
 * box in both tables.
 */
package com.er.weapon;

import com.er.combat.ElementalReach;
import com.er.compat.ConjuredBlades;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Blade-tool collider whose boxes grow with the held weapon's stage. Colossal blades use boxes laid along
 * their own reach; everything else uses the tool's given box. Outside an attack it behaves as the ungrown
 * stage-0 box.
 */
public final class ColossusCollider extends Collider {
    /**
     * Scales width as w = 1 + 2·(growth − 1) and adds rounded 2·(growth − 1) segments, so growth
     * 1.5 gives w = 2 and 4 segments instead of 3.
     */
    private static final double WIDTH_PER_GROWTH = 2.0;
    /**
     * Added to the half-length only once growth exceeds 1, so an ungrown stage keeps the tool's
     * exact length.
     */
    private static final double LENGTH_BONUS = 0.3;

    /**
     * Indexed by stage from 0 to growth.max(); used when the held item has no reach.
     */
    private final EnumMap<ColossusStage.Growth, MultiOBBCollider[]> byGrowth = new EnumMap<>(ColossusStage.Growth.class);
    /**
     * One table per entry of ColossalGreatsword.REACHES, with the same growth and stage layout as
     * byGrowth.
     */
    private final Map<ColossalGreatsword.Reach, EnumMap<ColossusStage.Growth, MultiOBBCollider[]>>
            colossalByReach = new HashMap<>();
    private final double vertexX, vertexY, vertexZ, centerX, centerY, centerZ;

    public ColossusCollider(double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        super(new Vec3(centerX, centerY, centerZ), outerCube(vertexX, vertexY, vertexZ, centerX, centerY, centerZ));
        this.vertexX = vertexX;
        this.vertexY = vertexY;
        this.vertexZ = vertexZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        for (ColossusStage.Growth growth : ColossusStage.Growth.values()) {
            // Sized max + 1 so that the top stage itself is a valid index.
            MultiOBBCollider[] boxes = new MultiOBBCollider[growth.max() + 1];
            for (int stage = 0; stage <= growth.max(); stage++) {
                boxes[stage] = grown(vertexX, vertexY, vertexZ, centerX, centerY, centerZ, growth.growth(stage));
            }
            byGrowth.put(growth, boxes);
            // Same stage growth, laid along each colossal reach.
            for (ColossalGreatsword.Reach reach : ColossalGreatsword.REACHES) {
                MultiOBBCollider[] colossal = new MultiOBBCollider[growth.max() + 1];
                for (int stage = 0; stage <= growth.max(); stage++) {
                    // The reach replaces only the z half-length and centre; width and height still
                    // come from the tool. For GENERIC, halfLength = (0.43241 + 2.37559) / 2 =
                    // 1.404 and centerZ = (0.43241 − 2.37559) / 2 = −0.97159.
                    colossal[stage] = grown(vertexX, vertexY, reach.halfLength(), centerX, centerY, reach.centerZ(),
                            growth.growth(stage));
                }
                colossalByReach.computeIfAbsent(reach, r -> new EnumMap<>(ColossusStage.Growth.class))
                        .put(growth, colossal);
            }
        }
    }

    private static MultiOBBCollider grown(double vertexX, double vertexY, double vertexZ, double centerX, double centerY,
                                          double centerZ, double growth) {
        // The new centre is farZ − vz, so the box spans [farZ − 2·vz, farZ]. Growth therefore only
        // extends the −z end. At growth 1 the centre is farZ − vertexZ = centerZ, unchanged.
        double farZ = centerZ + vertexZ; // the grip end stays where it is
        boolean grownAtAll = growth > 1.0;
        double w = 1.0 + WIDTH_PER_GROWTH * (growth - 1.0);
        double vz = vertexZ * growth + (grownAtAll ? LENGTH_BONUS : 0.0);
        // More segments along the blade as it grows.
        int nz = 3 + (int) Math.round(WIDTH_PER_GROWTH * (growth - 1.0));
        // The x and y centres are scaled by w along with the extents, so an off-axis box moves
        // outward as it widens. Every box built by this class is a SizedBox.
        return new SizedBox(nz, vertexX * w, vertexY * w, vz, centerX * w, centerY * w, farZ - vz);
    }

    /**
     * A cube enclosing every box at every growth and reach.
     */
    private static AABB outerCube(double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        // Tracks the largest absolute extent on any axis, so the cube covers all growths, all
        // reaches and the tool's own box.
        double half = 0;
        for (ColossusStage.Growth g : ColossusStage.Growth.values()) {
            // Only the top stage is measured, since the reach and extent sizes are taken to be
            // largest there.
            double growth = g.growth(g.max());
            double w = 1.0 + WIDTH_PER_GROWTH * (growth - 1.0);
            double x = Math.abs(vertexX * w) + Math.abs(centerX * w);
            double y = Math.abs(vertexY * w) + Math.abs(centerY * w);
            // The tool's own reach and every colossal one.
            List<double[]> reaches = new ArrayList<>();
            reaches.add(new double[]{vertexZ, centerZ});
            for (ColossalGreatsword.Reach reach : ColossalGreatsword.REACHES) {
                reaches.add(new double[]{reach.halfLength(), reach.centerZ()});
            }
            for (double[] dims : reaches) {
                double halfLength = dims[0] * growth + (growth > 1.0 ? LENGTH_BONUS : 0.0);
                // Mirrors grown(): old centre plus old half-length is the fixed end, and
                // subtracting the grown half-length gives the grown centre.
                double farZ = dims[1] + dims[0] - halfLength;
                double z = Math.abs(halfLength) + Math.abs(farZ);
                half = Math.max(half, Math.max(Math.max(x, y), z));
            }
        }
        // A cube of equal half-size on every axis, centred on the origin.
        return new AABB(half, half, half, -half, -half, -half);
    }

    /**
     * Plain delegate, so callers can read the growth factor without holding a Growth method
     * reference.
     */
    public static double growth(ColossusStage.Growth growth, int stage) {
        return growth.growth(stage);
    }

    // "Tool_L" is the off-hand tool joint.
    private static boolean isOffHandTool(Joint joint) {
        return joint != null && "Tool_L".equals(joint.getName());
    }

    private MultiOBBCollider forStage(LivingEntityPatch<?> entitypatch, Joint joint) {
        // An off-hand tool reads the off-hand item and always stays at stage 0.
        boolean offHand = isOffHandTool(joint);
        // With no patch or entity there is no held item to read, so the ungrown box is used.
        if (entitypatch == null || entitypatch.getOriginal() == null) {
            return resting();
        }
        ItemStack held = entitypatch.getOriginal().getItemInHand(
                offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        // The main hand takes the patch's stage; the off hand is pinned to 0, so it never grows.
        int stage = offHand ? 0 : ColossusStage.of(entitypatch);
        ColossusStage.Growth growth = ColossusStage.growthOf(held);
        // A conjured blade's reach comes first, then the colossal table's.
        ColossalGreatsword.Reach reach = ConjuredBlades.reachOf(held);
        if (reach == null) {
            reach = ColossalGreatsword.reachOf(held);
        }
        // A reach chooses the per-reach table, and the growth kind then chooses the stage array
        // inside it.
        MultiOBBCollider[] boxes = (reach == null ? byGrowth : colossalByReach.get(reach)).get(growth);
        // Clamps the stage into the array, so a stage of 7 with max 3 uses index 3, and a negative
        // stage uses 0.
        return boxes[Math.max(0, Math.min(boxes.length - 1, stage))];
    }

    @Override
    public CompoundTag serialize(CompoundTag nbt) {
        // Saved state is always the resting box, whatever the current stage.
        return resting().serialize(nbt);
    }

    private MultiOBBCollider resting() {
        return byGrowth.get(ColossusStage.Growth.NONE)[0];
    }

    public List<Entity> updateAndSelectCollideEntity(LivingEntityPatch<?> entitypatch, AttackAnimation attackAnimation,
                                                     float prevElapsedTime, float elapsedTime, Joint joint, float attackSpeed) {
        MultiOBBCollider box = forStage(entitypatch, joint);
        // The staged box does the normal hit selection first; the elemental sweep then adds to
        // that same list.
        List<Entity> struck = box.updateAndSelectCollideEntity(
                entitypatch, attackAnimation, prevElapsedTime, elapsedTime, joint, attackSpeed);
        // Sized boxes also sweep the elemental reach into the struck list.
        if (box instanceof SizedBox sized) ElementalReach.sweep(
                entitypatch, attackAnimation, prevElapsedTime, elapsedTime, joint, attackSpeed, sized, struck);
        return struck;
    }

    @OnlyIn(Dist.CLIENT)
    public void draw(PoseStack poseStack, MultiBufferSource buffer, LivingEntityPatch<?> entitypatch,
                     AttackAnimation animation, Joint joint,
                     float prevElapsedTime, float elapsedTime, float partialTicks, float attackSpeed) {
        // Drawing follows the same stage choice as hit selection, so the debug view matches what
        // actually hits.
        forStage(entitypatch, joint).draw(poseStack, buffer, entitypatch, animation,
                joint, prevElapsedTime, elapsedTime, partialTicks, attackSpeed);
    }

    @OnlyIn(Dist.CLIENT)
    public void drawInternal(PoseStack poseStack, VertexConsumer vertexConsumer, Armature armature,
                             Joint joint, Pose prevPose, Pose currentPose, float partialTicks, int color) {
        // This override gets no entity patch, so it can only draw the resting box.
        resting().drawInternal(poseStack, vertexConsumer, armature, joint, prevPose, currentPose, partialTicks, color);
    }

    public Collider deepCopy() {
        // A copy is rebuilt from the six tool values, which recomputes every table rather than
        // sharing them.
        return new ColossusCollider(vertexX, vertexY, vertexZ, centerX, centerY, centerZ);
    }

    /**
     * Without an attacker's patch there is no stage, so collision is tested against the resting
     * box.
     */
    public boolean isCollide(Entity opponent) {
        return resting().isCollide(opponent);
    }

    @OnlyIn(Dist.CLIENT)
    public RenderType getRenderType() {
        return resting().getRenderType();
    }
}
