package com.er.client.wake;

import com.er.client.LocalParticleVisibility;
import com.er.client.TranslucentParticleRenderType;
import com.er.particle.BladeWakeOptions;
import com.er.wake.WakeSpec;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.Mth;

/**
 * One blade-wake particle: walks a frame index across the family's
 * {@code use}-frame span of its sprite sheet, drifts, sways and fades from
 * frame {@code fade-from} on.
 */
public class BladeWakeParticle extends TextureSheetParticle {
    /** Lowest fade factor, so a fading wake never fully vanishes before it dies. */
    private static final float FADE_FLOOR = 0.12f;

    private final SpriteSet sprites;
    private final int frames;
    /** First {@code use} sheet frames are this family's animation. */
    private final int use;
    /** Frame (1-based) where the fade ramp starts. */
    private final int fadeFrom;
    /** Render at full brightness, ignoring world light. */
    private final boolean fullbright;

    /** The part's authored base alpha, kept so the fade never compounds. */
    private final float partAlpha;

    /** Per-tick momentum multiplier. */
    private final double drag;
    /** Sideways sway amplitude, scaled by the spawn size and eased in. */
    private final double sway;
    /** Upward drift per tick, growing with age. */
    private final double lift;
    /** Downward fall accrued per tick (blocks/tick). */
    private final float gravityPerTick;
    /** {@code frames - 1}: the range {@code SpriteSet.get} needs. */
    private final int lastIndex;
    /** Spawn size, used to scale sway and lift. */
    private final float unit;
    /** Per-particle drift added to every tick's move. */
    private final float driftX, driftY, driftZ;
    /** Per-particle offset added to the frame index so no two particles animate in lockstep. */
    private final float frameJitter;
    /** Per-particle sway phase in [0, 2π): scatters sway across particles. */
    private final float swayPhase;
    /** Whether the sprite frame is also advanced every render frame, not just per tick. */
    private final boolean layeredSwing;
    /** Sleep veil family: small random roll and a size that grows over its life. */
    private final boolean sleepVeil;
    /** Ticks left on the ignition hold; alpha stays 0 until it runs out. */
    private int ignition;

    protected BladeWakeParticle(ClientLevel level, double x, double y, double z,
                                double dx, double dy, double dz,
                                BladeWakeOptions options, SpriteSet sprites,
                                WakeSpec.Family family) {
        super(level, x, y, z, dx, dy, dz);
        // The fields are reassigned after super, presumably to undo the base particle's own
        // velocity jitter, so the spawn momentum is kept exactly.
        this.xd = dx;
        this.yd = dy;
        this.zd = dz;
        this.sprites = sprites;
        WakeSpec.Part part = options.part();
        this.frames = Math.max(1, family.frames());
        // use is clamped to 1..frames, so the frame index below never passes the sheet.
        this.use = Math.max(1, Math.min(frames, family.use()));
        this.fadeFrom = family.fadeFrom();
        this.fullbright = family.fullbright();
        this.layeredSwing = switch (family.id()) {
            case "frenzy_flame", "frenzy_ember", "velvet_veil",
                "velvet_dust", "lightning_branch" -> true;
            default -> false;
        };
        this.sleepVeil = "velvet_veil".equals(family.id());
        // Lightning branches get any roll; the sleep veil a small tilt either way.
        if ("lightning_branch".equals(family.id())) {
            this.roll = this.oRoll = this.random.nextFloat() * (float) (Math.PI * 2.0);
        } else if (sleepVeil) {
            this.roll = this.oRoll = (this.random.nextFloat() - 0.5f) * 0.7f;
        }
        this.partAlpha = part == null ? 1.0f : part.alpha();
        // Defaults for a missing part.
        this.drag = part == null ? 0.75 : part.drag();
        this.sway = part == null ? 0.012 : part.sway();
        this.lift = part == null ? 0.0015 : part.lift();
        this.quadSize = options.size();
        this.unit = options.size();
        this.gravityPerTick = options.gravity();
        // Never below 1, so a one-frame sheet still passes a valid range to SpriteSet.get.
        this.lastIndex = Math.max(1, frames - 1);
        this.lifetime = Math.max(1, options.life());
        this.driftX = options.driftX();
        this.driftY = options.driftY();
        this.driftZ = options.driftZ();
        this.hasPhysics = false;
        // Per-particle offsets so frames and sway are not in lockstep.
        this.frameJitter = this.random.nextFloat() * 0.9f;
        this.swayPhase = this.random.nextFloat() * 6.2832f;
        this.ignition = Math.max(0, options.delay());
        // A held particle starts invisible; tick restores partAlpha when the hold ends.
        this.alpha = this.ignition == 0 ? this.partAlpha : 0.0f;
        // Open on the first frame.
        this.setSprite(sprites.get(0, lastIndex));
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // Hold still until the ignition delay runs out.
        if (this.ignition > 0 && --this.ignition > 0) return;

        // The age is tested before the increment, so the particle moves on ticks with age
        // 1..lifetime and is removed on the next one.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        // Step by momentum plus drift, with gravity growing over age.
        float ag = this.age;
        this.move(this.xd + this.driftX, this.yd + this.driftY - this.gravityPerTick * ag, this.zd + this.driftZ);
        this.xd *= this.drag;
        this.yd *= this.drag;
        this.zd *= this.drag;
        // Sideways sway from two sine waves, eased in over the first four ticks.
        float tilt = (Mth.sin(this.swayPhase + ag * 0.55f) + 0.5f * Mth.sin(1.3f * this.swayPhase + ag * 1.1f))
                * (float) this.sway * this.unit * Math.min(1.0f, ag / 4.0f);
        float rise = (float) this.lift * this.unit * ag;
        this.move(tilt * Mth.cos(this.swayPhase), rise, tilt * Mth.sin(this.swayPhase));

        // Walk the sprite across the use-frame span over the particle's life.
        int frame = Math.min(use - 1, (int) ((this.age - 1) / (float) this.lifetime * use + this.frameJitter));
        this.setSprite(this.sprites.get(frame, lastIndex));
        // Fade linearly from frame fade-from down to the floor at the last used frame.
        int shown = frame + 1; // 1..use
        // Example: use 8 and fadeFrom 5 give frame 6 → 1 - 0.88 × 1/3 ≈ 0.71 and frame 8 → 0.12. A
        // fadeFrom of 0 turns fading off, as does a fadeFrom at or past use.
        float fade = (fadeFrom > 0 && shown > fadeFrom && use > fadeFrom)
                ? Math.max(FADE_FLOOR, 1.0f - (1.0f - FADE_FLOOR) * (shown - fadeFrom) / (float) (use - fadeFrom))
                : 1.0f;
        this.alpha = this.partAlpha * fade;
    }

    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        // Advance the frame between ticks for smooth animation.
        if (this.layeredSwing && this.ignition <= 0) {
            // age - 1 matches the tick formula, so the render frame never runs behind the frame
            // already set in tick.
            float swingAge = Math.max(0.0f, (this.age - 1) + partialTicks);
            int frame = Math.min(this.use - 1, (int) (swingAge / this.lifetime * this.use + this.frameJitter));
            this.setSprite(this.sprites.get(frame, this.lastIndex));
        }
        // Lower only this frame's alpha near the local player; the tick-time alpha stays.
        float savedAlpha = this.alpha;
        this.alpha *= LocalParticleVisibility.factor(
            camera, partialTicks,
            Mth.lerp(partialTicks, this.xo, this.x),
            Mth.lerp(partialTicks, this.yo, this.y),
            Mth.lerp(partialTicks, this.zo, this.z),
            this.getQuadSize(partialTicks));
        // The restore runs even if rendering throws, so the visibility factor never compounds into
        // the next tick's alpha.
        try {
            super.render(buffer, camera, partialTicks);
        } finally {
            this.alpha = savedAlpha;
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return TranslucentParticleRenderType.TYPE;
    }

    @Override
    protected int getLightColor(float partialTick) {
        // The packed value is full block and sky light.
        return this.fullbright ? LightTexture.FULL_BRIGHT : super.getLightColor(partialTick);
    }

    @Override
    public float getQuadSize(float partialTick) {
        // The sleep veil grows from 0.8 to 1.1 of its size over its life.
        if (this.sleepVeil) {
            float t = Mth.clamp((this.age + partialTick) / this.lifetime, 0.0f, 1.0f);
            return this.quadSize * (0.8f + 0.3f * t);
        }
        return this.quadSize;
    }

    /** Reads the family config for this particle's id. A missing family falls back to a single frame. */
    public static class Provider implements ParticleProvider<BladeWakeOptions> {
        private final SpriteSet sprites;
        private final String family;

        public Provider(SpriteSet sprites, String family) {
            this.sprites = sprites;
            this.family = family;
        }

        @Override
        public Particle createParticle(BladeWakeOptions options, ClientLevel level,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            WakeSpec.Family f = WakeConfig.family(this.family)
                    .orElseGet(() -> new WakeSpec.Family(this.family, 1, 1, 0, true));
            return new BladeWakeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, options, this.sprites, f);
        }
    }
}
