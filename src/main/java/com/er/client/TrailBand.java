package com.er.client;

import com.er.client.wake.DeathFireWake;
import com.er.client.wake.WakeConfig;
import com.er.combat.ElementalReach;
import com.er.compat.ConjuredBlades;
import com.er.registry.ERItems;
import com.er.weapon.ColossusCollider;
import com.er.weapon.ColossusStage;
import com.er.weapon.WeaponCoatings;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Rebuilds a weapon trail from the item skin, coatings, move class and colossus growth. */
public final class TrailBand {
    private static final double GUARD_Z = 0.1;
    private static final String STREAK = "er_animations:textures/particle/trail/streak.png";
    private static final String GLOW = "er_animations:textures/particle/trail/glow.png";
    private TrailBand() {}

    public static TrailInfo rebuild(TrailInfo info, LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> animation) {
        if (info == null || owner == null) return info;
        LivingEntity living = owner.getOriginal();
        if (living == null) return info;
        InteractionHand hand = info.hand() == null ? InteractionHand.MAIN_HAND : info.hand();

        // The death fire branch runs before the art override check, so an art colour never
        // replaces it.
        if (DeathFireWake.matches(animation)) {
            // Death fire: skin geometry, glow texture, deep red tint, treated as buildup.
            TrailInfo fire = skinned(info, living.getItemInHand(hand))
                    .unpackAsBuilder().texture(ResourceLocation.parse(GLOW))
                    .r(1.0f).g(0.018f).b(0.035f).create();
            // Passed as buildup so the glow end is stretched by the elemental reach.
            return byMove(fire, MoveClass.of(owner, animation), true);
        }

        // An art colour override takes precedence over coatings and imbuements.
        float[] art = TrailOverrides.colorFor(owner);
        if (art != null) {
            return artTrail(info, art, animation, hand);
        }

        ItemStack stack = living.getItemInHand(hand);
        boolean coated = WeaponCoatings.active(stack, living.level().getGameTime());
        TrailInfo look = skinned(info, stack);
        // Only uncoated natural-wake weapons take the neutral look; every other case goes through
        // imbued, with the coating flag.
        if (!coated && WeaponCoatings.naturalWake(stack) != null) {
            // Natural-wake weapons without an active coating fall back to the neutral streak look.
            look = uncoated(look, stack);
        } else { look = imbued(look, stack, coated); }
        look = byMove(look, MoveClass.of(owner, animation), coated);
        int stage = colossusStage(living, stack, hand, owner, animation);
        double growth = ColossusCollider.growth(ColossusStage.growthOf(stack), stage);
        // Written as a negated comparison so a NaN growth also returns the unscaled trail.
        if (!(growth > 1.0)) return look;
        return look.unpackAsBuilder().endPos(colossusBand(look, growth)).lifetime(lifetimeFor(look, growth)).create();
    }

    /** Wake colours (RGB, 0-255) by wake key. */
    static final java.util.Map<String, int[]> IMBUED_COLOURS = java.util.Map.ofEntries(
            java.util.Map.entry("fiery",      new int[]{ 252, 173,  63 }),
            java.util.Map.entry("frosty",     new int[]{ 140, 205, 255 }),
            java.util.Map.entry("holy",       new int[]{ 255, 218, 110 }),
            java.util.Map.entry("magic",      new int[]{ 169, 138, 232 }),
            java.util.Map.entry("glintstone", new int[]{ 120, 230, 232 }),
            java.util.Map.entry("dark",       new int[]{  70, 200, 180 }),
            java.util.Map.entry("occult",     new int[]{ 150, 230, 220 }),
            java.util.Map.entry("bloody",     new int[]{ 223,  76,  82 }),
            java.util.Map.entry("poisonous",  new int[]{ 150, 220,  90 }),
            java.util.Map.entry("storm",      new int[]{ 180, 205, 255 }),
            java.util.Map.entry("lightning",  new int[]{ 157, 185, 250 }),
            java.util.Map.entry("death",      new int[]{ 255,   5,   9 }));

    /**
     * Switches to the glow texture tinted with the coating's wake colour, or the conjured blade's
     * wake colour when there is no coating wake and the trail is not already a glow.
     */
    private static TrailInfo imbued(TrailInfo info, ItemStack stack, boolean coated) {
        // An empty stack keeps the incoming look untouched.
        if (stack == null || stack.isEmpty()) return info;
        String key = coated ? WeaponCoatings.wake(stack) : null;
        // Without a coating wake, an existing glow trail keeps its own tint instead of the
        // conjured blade colour.
        if (key == null && Boolean.TRUE.equals(glowOrStreak(info))) return info;
        if (key == null) key = ConjuredBlades.wakeOf(stack);
        int[] c = key == null ? null : IMBUED_COLOURS.get(key);
        // Unknown wake keys leave the trail as it is.
        if (c == null) return info;
        return info.unpackAsBuilder().texture(ResourceLocation.parse(GLOW))
                .r(c[0] / 255f).g(c[1] / 255f).b(c[2] / 255f).create();
    }

    /** true = glow texture, false = streak texture, null = any other texture. */
    private static Boolean glowOrStreak(TrailInfo info) {
        // A missing texture compares as an empty path, which matches neither constant.
        String sheet = info.texturePath() == null ? "" : info.texturePath().toString();
        return GLOW.equals(sheet) ? Boolean.TRUE : STREAK.equals(sheet) ? Boolean.FALSE : null;
    }

    /**
     * Neutral pale steel colour on the streak texture without light, then skinned by the base item
     * when there is one.
     */
    private static TrailInfo uncoated(TrailInfo info, ItemStack stack) {
        // Block and sky light are zeroed so the streak colour does not follow world lighting.
        TrailInfo ordinary = info.unpackAsBuilder()
                .r(0.8745098f).g(0.9137255f).b(1.0f)
                .texture(ResourceLocation.parse(STREAK))
                .blockLight(0).skyLight(0).create();
        Item base = ERItems.baseOf(stack.getItem());
        // The base item skin is applied after the neutral colour, so a skin colour with all three
        // channels set replaces it.
        return base == null ? ordinary : skinned(ordinary, new ItemStack(base));
    }

    /**
     * Applies the move-class lifetime to glow and streak trails; buildup glow trails also have
     * their end extended by the elemental reach.
     */
    private static TrailInfo byMove(TrailInfo info, MoveClass move, boolean buildup) {
        Boolean glow = glowOrStreak(info);
        if (glow == null) {
            // Other textures are only handled for buildup, and then as glow.
            if (!buildup) return info;
            // Non-buildup trails with other textures keep their lifetime.
            glow = Boolean.TRUE;
        }
        TrailInfo.Builder look = info.unpackAsBuilder().lifetime(WakeConfig.trailLife(glow, move));
        if (glow && buildup) {
            Vec3 end = info.end();
            Vec3 start = info.start();
            double reach = ElementalReach.reachBlocks(move);
            // Extend along start->end, or along -z when there is no usable direction.
            look.endPos(start != null && end.distanceToSqr(start) > 1.0E-6
                    ? end.add(end.subtract(start).normalize().scale(reach))
                    : new Vec3(end.x, end.y, end.z - reach));
        }
        return look.create();
    }

    /** Move-class alpha for glow, streak and buildup trails; 1 for art overrides and everything else. */
    public static float alphaFor(TrailInfo info, LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> animation) {
        if (info == null) return 1f;
        // Art overrides stay fully opaque, matching the path in rebuild that skips move styling
        // for them.
        if (TrailOverrides.colorFor(owner) != null) return 1f;
        Boolean glow = glowOrStreak(info);
        if (glow == null) {
            LivingEntity living = owner == null ? null : owner.getOriginal();
            InteractionHand hand = info.hand() == null ? InteractionHand.MAIN_HAND : info.hand();
            // Other textures fade only when the held item has buildup, mirroring the buildup path
            // in rebuild.
            if (living == null || !ElementalReach.hasBuildup(living.getItemInHand(hand))) return 1f;
            glow = Boolean.TRUE;
        }
        return WakeConfig.trailAlpha(glow, MoveClass.of(owner, animation));
    }

    /** Copies the values the item renderer's trail skin sets over the given trail. */
    private static TrailInfo skinned(TrailInfo info, ItemStack stack) {
        if (stack == null || stack.isEmpty()) return info;
        ClientEngine engine = ClientEngine.getInstance();
        // The item renderer is only looked up once the client engine exists.
        if (engine == null) return info;
        RenderItemBase renderer = RenderEngine.getInstance().getItemRenderer(stack);
        if (renderer == null) return info;
        TrailInfo skin = renderer.trailInfo();
        if (skin == null) return info;

        TrailInfo.Builder builder = info.unpackAsBuilder();
        if (skin.start() != null) builder.startPos(skin.start());
        if (skin.end() != null) builder.endPos(skin.end());
        // Colour is only taken when all three channels are set.
        if (skin.rCol() >= 0 && skin.gCol() >= 0 && skin.bCol() >= 0) builder.r(skin.rCol()).g(skin.gCol()).b(skin.bCol());
        if (skin.trailLifetime() > 0) builder.lifetime(skin.trailLifetime());
        if (skin.interpolateCount() > 0) builder.interpolations(skin.interpolateCount());
        if (skin.texturePath() != null) builder.texture(skin.texturePath());
        return builder.create();
    }

    /** Art colour, with geometry and timing from the animation's authored trail when it has one. */
    private static TrailInfo artTrail(TrailInfo info, float[] rgb, AssetAccessor<? extends StaticAnimation> animation, InteractionHand hand) {
        TrailInfo.Builder builder = info.unpackAsBuilder().r(rgb[0]).g(rgb[1]).b(rgb[2]);
        TrailInfo authored = authoredTrail(animation, hand);
        if (authored != null) {
            if (authored.start() != null) builder.startPos(authored.start());
            if (authored.end() != null) builder.endPos(authored.end());
            if (authored.trailLifetime() > 0) builder.lifetime(authored.trailLifetime());
            if (authored.interpolateCount() > 0) builder.interpolations(authored.interpolateCount());
        }
        return builder.create();
    }

    /**
     * The animation's trail for the given hand, else its first trail; null when there is no
     * animation, it cannot be loaded, or it has no trails.
     */
    private static TrailInfo authoredTrail(AssetAccessor<? extends StaticAnimation> animation, InteractionHand hand) {
        if (animation == null) return null;
        StaticAnimation clip;
        // A load failure is treated as having no authored trail rather than aborting the rebuild.
        try { clip = animation.get(); } catch (RuntimeException ignored) { return null; }
        if (clip == null) return null;
        java.util.Optional<java.util.List<TrailInfo>> trails = clip.getProperty(yesman.epicfight.api.client.animation.property.ClientAnimationProperties.TRAIL_EFFECT);
        if (trails.isEmpty() || trails.get().isEmpty()) return null;
        // Falls back to the first trail when none matches the hand.
        for (TrailInfo t : trails.get()) if (t.hand() == hand) return t;
        return trails.get().get(0);
    }

    /** Colossus stage of the current animation; 0 unless the stack is the colossus held in the main hand. */
    private static int colossusStage(LivingEntity living, ItemStack stack, InteractionHand hand, LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> animation) {
        if (hand != InteractionHand.MAIN_HAND || !ColossusStage.isColossus(stack)) return 0;
        // Compared by identity, so only the exact stack held in the main hand counts.
        if (living.getMainHandItem() != stack) return 0;
        return Math.max(0, ColossusStage.of(owner, animation));
    }

    /** Stretches the trail end along z, measured from the guard. */
    private static Vec3 colossusBand(TrailInfo trail, double growth) {
        Vec3 end = trail.end();
        // The guard at z 0.1 stays fixed; with an end at 1.1 and growth 1.5 the end moves to 1.6.
        return new Vec3(end.x, end.y, GUARD_Z + (end.z - GUARD_Z) * growth);
    }

    private static int lifetimeFor(TrailInfo trail, double growth) {
        // A lifetime of 0 or less counts as 1, and scaling never shortens the trail; base 10 with
        // growth 1.5 gives 15.
        int base = Math.max(1, trail.trailLifetime());
        return Math.max(base, (int) Math.round(base * growth));
    }
}
