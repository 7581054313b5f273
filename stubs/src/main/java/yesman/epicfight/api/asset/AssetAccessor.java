package yesman.epicfight.api.asset;

// Stand-in for Epic Fight's AssetAccessor: a handle on a registered asset and its id.
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public interface AssetAccessor<O> extends Supplier<O> {
    @Override
    O get();

    ResourceLocation registryName();
}
