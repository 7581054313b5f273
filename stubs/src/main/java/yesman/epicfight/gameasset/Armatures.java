package yesman.epicfight.gameasset;

// Stand-in for Epic Fight's Armatures: the built-in skeletons.
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.model.armature.HumanoidArmature;

public final class Armatures {
    private Armatures() {}

    private static final HumanoidArmature BIPED_ARMATURE = new HumanoidArmature();

    /**
     * The biped skeleton here is built in code rather than loaded from a model asset, unlike Epic
     * Fight.
     */
    public static final AssetAccessor<HumanoidArmature> BIPED = new AssetAccessor<>() {
        @Override
        public HumanoidArmature get() { return BIPED_ARMATURE; }

        @Override
        public ResourceLocation registryName() { return ResourceLocation.fromNamespaceAndPath("epicfight", "entity/biped"); }
    };
}
