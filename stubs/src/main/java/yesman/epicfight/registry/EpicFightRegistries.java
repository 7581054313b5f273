package yesman.epicfight.registry;

// Stand-in for Epic Fight's EpicFightRegistries: the keys of Epic Fight's registries.
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.skill.Skill;

public final class EpicFightRegistries {
    private EpicFightRegistries() {}

    public static final class Keys {
        private Keys() {}

        public static final ResourceKey<Registry<Skill>> SKILL = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("epicfight", "skill"));
    }
}
