package yesman.epicfight.skill;

// Stand-in for Epic Fight's Skill: a registered skill with its resource and activation type.
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public abstract class Skill {
    public enum Resource { NONE, STAMINA }

    public enum ActivateType { ONE_SHOT, HELD }

    protected final ResourceLocation registryName;
    protected final Resource resource;
    protected final ActivateType activateType;
    protected final float consumption;

    protected Skill(Builder<?> builder) {
        this.registryName = builder.registryName;
        this.resource = builder.resource;
        this.activateType = builder.activateType;
        this.consumption = builder.consumption;
    }

    public Resource getResourceType() { return resource; }

    public ActivateType getActivateType() { return activateType; }

    /** The cost a use takes from its resource by default, as its builder set it. */
    public float getDefaultConsumptionAmount(yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch<?> executor) {
        return consumption;
    }

    /** Runs the skill on the server; for held skills this is the release. */
    public void executeOnServer(SkillContainer container, CompoundTag args) {
    }

    /** A held skill's hold starting on the server. */
    public void startHolding(SkillContainer container) {
    }

    public void cancelOnServer(SkillContainer container, CompoundTag args) {
    }

    @Override
    public String toString() { return String.valueOf(registryName); }

    public static class Builder<B extends Builder<B>> {
        protected final Function<? super B, ? extends Skill> constructor;
        protected ResourceLocation registryName;
        protected Resource resource = Resource.NONE;
        protected ActivateType activateType = ActivateType.ONE_SHOT;
        protected float consumption;

        public Builder(Function<? super B, ? extends Skill> constructor) {
            this.constructor = constructor;
        }

        @SuppressWarnings("unchecked")
        public B setResource(Resource resource) { this.resource = resource; return (B) this; }

        @SuppressWarnings("unchecked")
        public B setConsumption(float consumption) { this.consumption = consumption; return (B) this; }

        @SuppressWarnings("unchecked")
        public B setActivateType(ActivateType activateType) { this.activateType = activateType; return (B) this; }

        @SuppressWarnings("unchecked")
        public Skill build(ResourceLocation registryName) {
            this.registryName = registryName;
            return constructor.apply((B) this);
        }
    }
}
