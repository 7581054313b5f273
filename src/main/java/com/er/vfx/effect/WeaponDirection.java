/*
 * Measures which way a held weapon points, as a unit vector with yaw and pitch helpers, from the
 * server-side Epic Fight pose. sample finds the hand's joint, picks a mesh-local tip (bundled mesh
 * tips for the main hand, then the weapon collider's far end, then the item skin's trail end_pos),
 * and returns the normalized joint-to-tip ray under the posed joint transform. Any failure is
 * logged once per item and message, then surfaces as Unavailable. with pins a frame in a
 * thread-local for the duration of a body, so resolve reuses it for the same owner and restores
 * the previous state afterwards.
 */
package com.er.vfx.effect;

import com.er.ERAnimations;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Measures the held weapon's blade axis from the verified server-side Epic Fight
 * pose, then turns the ray 180° for this runtime mesh's front face.
 */
public final class WeaponDirection {
    private WeaponDirection() {}

    /**
     * Held weapon direction, independent of camera pitch.
     */
    public record Frame(UUID owner, Vec3 direction) {
        /**
         * Degrees from atan2(-x, z): direction (0,0,1) gives 0, and (-1,0,0) gives 90.
         */
        public float yaw() {
            return (float) Math.toDegrees(Math.atan2(-direction.x, direction.z));
        }
        public float pitch() {
            // y is clamped to [-1,1] because asin is NaN outside it; the sign flip makes straight
            // up (y = 1) a pitch of -90.
            double y = Math.max(-1, Math.min(1, direction.y));
            return (float) Math.toDegrees(-Math.asin(y));
        }
    }

    /**
     * RELEASE is true only inside with; only then does resolve store a freshly sampled frame in
     * CURRENT.
     */
    private static final ThreadLocal<Frame> CURRENT = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> RELEASE = new ThreadLocal<>();
    /** Weapon tip offsets loaded from bundled mesh data, keyed by item id. */
    private static final Map<ResourceLocation, Vec3> MESH_TIPS = meshTips();
    /**
     * Caches per item, including null results, so a missing or incomplete skin file is read only
     * once.
     */
    private static final Map<ResourceLocation, Vec3> TRAIL_TIPS = new HashMap<>();
    /**
     * Keys are item plus exception message, so each distinct failure is logged once.
     */
    private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

    public static Frame current() { return CURRENT.get(); }
    public static Frame frame(LivingEntity owner) {
        return resolve(owner.getUUID(), () -> sample(owner));
    }
    /**
     * Reuses the pinned frame for the same owner; otherwise samples a new one
     * and, inside {@link #with}, pins it for the rest of the body.
     */
    static Frame resolve(UUID owner, Supplier<Frame> source) {
        Frame current = CURRENT.get();
        // When RELEASE is set, a frame sampled for a different owner replaces the pinned one.
        if (current != null && current.owner().equals(owner)) return current;
        Frame sampled = source.get();
        if (Boolean.TRUE.equals(RELEASE.get())) CURRENT.set(sampled);
        return sampled;
    }
    public static Frame sample(LivingEntity owner) {
        LivingEntityPatch patch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
        // Falls back to the main hand when there is no patch or it reports no attacking hand.
        InteractionHand hand = patch == null ? InteractionHand.MAIN_HAND : patch.getAttackingHand();
        return sample(owner, hand == null ? InteractionHand.MAIN_HAND : hand);
    }
    public static Frame sample(LivingEntity owner, InteractionHand hand) {
        ResourceLocation item = BuiltInRegistries.ITEM.getKey(owner.getItemInHand(hand).getItem());
        try {
            // Thrown inside the try, so a client-side call ends as Unavailable like any other
            // failure.
            if (owner.level().isClientSide) throw new IllegalStateException("server pose required");
            LivingEntityPatch patch = EpicFightCapabilities.getEntityPatch(owner, LivingEntityPatch.class);
            if (patch == null || patch.getArmature() == null || patch.getServerAnimator() == null) {
                throw new IllegalStateException("Epic Fight server pose unavailable");
            }
            Armature armature = patch.getArmature();
            Joint joint = patch.getParentJointOfHand(hand);
            // A missing, empty or root parent joint falls back to the armature joint named Tool_L
            // or Tool_R.
            if (joint == null || joint == Joint.EMPTY || joint == armature.rootJoint) {
                joint = armature.searchJointByName(hand == InteractionHand.OFF_HAND ? "Tool_L" : "Tool_R");
            }
            if (joint == null || joint == Joint.EMPTY) throw new IllegalStateException("weapon attachment unavailable");
            // Bundled mesh tips take priority; otherwise use the collider's far
            // end along local -Z, then the authored trail tip.
            Vec3 tip = hand == InteractionHand.MAIN_HAND ? MESH_TIPS.get(item) : null;
            if (tip == null) {
                CapabilityItem capability = patch.getHoldingItemCapability(hand);
                Collider collider = capability == null ? null : capability.getWeaponCollider();
                CompoundTag shape = collider == null ? null : collider.serialize(new CompoundTag());
                ListTag centre = shape == null ? null : shape.getList("center", Tag.TAG_DOUBLE);
                ListTag size = shape == null ? null : shape.getList("size", Tag.TAG_DOUBLE);
                // Tip is the collider centre moved back along Z by the absolute Z size: centre
                // (0,0,-0.5) with size (0.1,0.1,0.6) gives (0,0,-1.1). A near-zero Z size skips
                // this source.
                if (centre != null && centre.size() == 3 && size.size() == 3
                        && Math.abs(size.getDouble(2)) > 1.0E-6) {
                    tip = new Vec3(centre.getDouble(0), centre.getDouble(1),
                        centre.getDouble(2) - Math.abs(size.getDouble(2)));
                }
            }
            if (tip == null) tip = trailTip(item);
            // A near-zero tip would give a degenerate axis, so it is rejected here with a clearer
            // message.
            if (tip == null || tip.lengthSqr() < 1.0E-10) {
                throw new IllegalStateException("no verified mesh, collider or authored trail tip");
            }
            // The Y turn of 180 degrees is combined with the model matrix at partial tick 1, then
            // the joint's bound transform from the server pose is combined with that world matrix.
            OpenMatrix4f world = new OpenMatrix4f().rotateDeg(180, Vec3f.Y_AXIS)
                .mulBack(patch.getModelMatrix(1));
            OpenMatrix4f pose = armature.getBoundTransformFor(
                patch.getServerAnimator().getPose(1), joint).mulFront(world);
            return new Frame(owner.getUUID(), axis(pose, tip));
        } catch (RuntimeException | LinkageError ex) {
            String key = item + ":" + ex.getMessage();
            if (WARNED.add(key)) ERAnimations.LOGGER.warn(
                "Weapon direction unavailable for {}: {}; directional effect omitted (no camera fallback)", item, ex.toString());
            throw new Unavailable();
        }
    }
    /** Unit direction from the joint origin to the tip under the given transform. */
    public static Vec3 axis(OpenMatrix4f pose, Vec3 meshLocalEnd) {
        // Transforming both the tip and the origin and subtracting cancels the translation,
        // leaving only the direction.
        Vec3 end = OpenMatrix4f.transform(pose, meshLocalEnd);
        Vec3 root = OpenMatrix4f.transform(pose, Vec3.ZERO);
        Vec3 axis = end.subtract(root);
        if (!Double.isFinite(axis.lengthSqr()) || axis.lengthSqr() < 1.0E-10) {
            throw new IllegalArgumentException("degenerate weapon axis");
        }
        return axis.normalize();
    }

    /** Whether a weapon direction can currently be sampled for the owner. */
    public static boolean available(LivingEntity owner) {
        try {
            sample(owner);
            return true;
        } catch (Unavailable ex) {
            return false;
        }
    }

    /**
     * CURRENT is set even to null, and the finally block restores or removes both thread-locals,
     * so nested calls unwind correctly and nothing stays on the thread.
     */
    public static void with(Frame frame, Runnable body) {
        Frame previous = CURRENT.get();
        Boolean retain = RELEASE.get();
        CURRENT.set(frame);
        RELEASE.set(true);
        try { body.run(); } finally {
            if (previous == null) CURRENT.remove(); else CURRENT.set(previous);
            if (retain == null) RELEASE.remove(); else RELEASE.set(retain);
        }
    }

    /** Runs the body inside {@link #with}, so a frame it samples stays pinned for the rest of it. */
    public static boolean run(LivingEntity owner, Runnable body) {
        try {
            // Passes the already pinned frame, so an outer pin keeps applying; an Unavailable
            // thrown by the body becomes false.
            with(CURRENT.get(), body);
            return true;
        } catch (Unavailable ex) {
            return false;
        }
    }

    /** Signals that no weapon direction could be measured; carries no stack trace. */
    public static final class Unavailable extends RuntimeException {
        /**
         * Suppression and stack-trace capture are disabled, which keeps throwing it cheap.
         */
        private Unavailable() { super("Weapon direction unavailable", null, false, false); }
    }

    /**
     * Yields null for a missing resource or any read or parse error.
     */
    private static JsonObject json(String path) {
        try (InputStream in = WeaponDirection.class.getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(
                new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception ex) {
            return null;
        }
    }

    private static Map<ResourceLocation, Vec3> meshTips() {
        Map<ResourceLocation, Vec3> tips = new HashMap<>();
        JsonObject data = json("/assets/er_animations/weapon_direction_tips.json");
        // Each key is parsed as an item id and the first three array elements become x, y, z.
        if (data != null) data.entrySet().forEach(entry -> {
            JsonArray tip = entry.getValue().getAsJsonArray();
            tips.put(ResourceLocation.parse(entry.getKey()), new Vec3(
                tip.get(0).getAsDouble(), tip.get(1).getAsDouble(), tip.get(2).getAsDouble()));
        });
        return tips;
    }

    private static Vec3 trailTip(ResourceLocation item) {
        if (item == null) return null;
        if (TRAIL_TIPS.containsKey(item)) return TRAIL_TIPS.get(item);
        Vec3 tip = null;
        // Item id mod:sword would read /assets/mod/item_skins/sword.json.
        JsonObject skin = json("/assets/" + item.getNamespace() + "/item_skins/" + item.getPath() + ".json");
        if (skin != null && skin.has("trail") && skin.getAsJsonObject("trail").has("end_pos")) {
            JsonArray authored = skin.getAsJsonObject("trail").getAsJsonArray("end_pos");
            // Only an end_pos with exactly three elements is accepted; anything else caches null.
            if (authored.size() == 3) tip = new Vec3(authored.get(0).getAsDouble(),
                authored.get(1).getAsDouble(), authored.get(2).getAsDouble());
        }
        TRAIL_TIPS.put(item, tip);
        return tip;
    }
}
