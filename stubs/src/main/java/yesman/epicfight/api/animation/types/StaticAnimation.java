package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's StaticAnimation: a registered clip on an armature with its properties.
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class StaticAnimation extends DynamicAnimation {
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    protected final AssetAccessor<? extends Armature> armature;
    private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();

    public StaticAnimation(float convertTime, boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor,
                           AssetAccessor<? extends Armature> armature) {
        super(convertTime, repeat);
        this.accessor = accessor;
        this.armature = armature;
    }

    public ResourceLocation getRegistryName() { return accessor.registryName(); }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAccessor() { return accessor; }

    public AssetAccessor<? extends Armature> getArmature() { return armature; }

    public <V> StaticAnimation addProperty(AnimationProperty.StaticAnimationProperty<V> property, V value) {
        properties.put(property, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> property) {
        return Optional.ofNullable((V) properties.get(property));
    }
}
