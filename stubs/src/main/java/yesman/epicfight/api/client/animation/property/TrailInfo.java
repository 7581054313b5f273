package yesman.epicfight.api.client.animation.property;

// Stand-in for Epic Fight's TrailInfo: the settings of one weapon trail.
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public record TrailInfo(String joint, Vec3 start, Vec3 end, float startTime, float endTime, float r, float g, float b,
                        int lifetime, int interpolations, int blockLight, int skyLight, InteractionHand hand,
                        ResourceLocation texturePath) {
    public static final TrailInfo PREVIEWER_DEFAULT_TRAIL = new TrailInfo("Tool_R", new Vec3(0, 0, -0.2), new Vec3(0, 0, -1.6),
            0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 5, 4, -1, -1, InteractionHand.MAIN_HAND,
            ResourceLocation.withDefaultNamespace("textures/particle/swing_trail.png"));

    public float rCol() { return r; }

    public float gCol() { return g; }

    public float bCol() { return b; }

    public int trailLifetime() { return lifetime; }

    public int interpolateCount() { return interpolations; }

    public Builder unpackAsBuilder() {
        Builder builder = new Builder();
        builder.joint = joint; builder.start = start; builder.end = end; builder.startTime = startTime; builder.endTime = endTime;
        builder.r = r; builder.g = g; builder.b = b; builder.lifetime = lifetime; builder.interpolations = interpolations;
        builder.blockLight = blockLight; builder.skyLight = skyLight; builder.hand = hand; builder.texture = texturePath;
        return builder;
    }

    public static class Builder {
        private String joint;
        private Vec3 start, end;
        private float startTime, endTime, r, g, b;
        private int lifetime, interpolations, blockLight, skyLight;
        private InteractionHand hand;
        private ResourceLocation texture;

        public Builder joint(String joint) { this.joint = joint; return this; }

        public Builder startPos(Vec3 start) { this.start = start; return this; }

        public Builder endPos(Vec3 end) { this.end = end; return this; }

        public Builder time(float startTime, float endTime) { this.startTime = startTime; this.endTime = endTime; return this; }

        public Builder r(float r) { this.r = r; return this; }

        public Builder g(float g) { this.g = g; return this; }

        public Builder b(float b) { this.b = b; return this; }

        public Builder lifetime(int lifetime) { this.lifetime = lifetime; return this; }

        public Builder interpolations(int interpolations) { this.interpolations = interpolations; return this; }

        public Builder blockLight(int blockLight) { this.blockLight = blockLight; return this; }

        public Builder skyLight(int skyLight) { this.skyLight = skyLight; return this; }

        public Builder texture(ResourceLocation texture) { this.texture = texture; return this; }

        public Builder itemSkinHand(InteractionHand hand) { this.hand = hand; return this; }

        public TrailInfo create() {
            return new TrailInfo(joint, start, end, startTime, endTime, r, g, b, lifetime, interpolations, blockLight, skyLight, hand, texture);
        }
    }
}
