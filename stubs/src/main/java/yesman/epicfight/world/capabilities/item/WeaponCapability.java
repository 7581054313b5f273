/*
 * Weapon capability filled in from its builder. The style comes from a provider function, which is
 * one-hand unless set. Combos and innate skills are looked up by that style, then by the common
 * style, and otherwise give an empty list or null.
 */
package yesman.epicfight.world.capabilities.item;

// Stand-in for Epic Fight's WeaponCapability: a weapon's capability built from a preset's builder.
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class WeaponCapability extends CapabilityItem {
    private final Function<LivingEntityPatch<?>, Style> styleProvider;
    private final Collider collider;
    private final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions;
    private final Map<Style, Function<ItemStack, Skill>> innateSkill;

    protected WeaponCapability(Builder builder) {
        super(builder.category);
        this.styleProvider = builder.styleProvider;
        this.collider = builder.collider;
        this.autoAttackMotions = builder.autoAttackMotions;
        this.innateSkill = builder.innateSkill;
    }

    public static Builder builder() { return new Builder(); }

    @Override
    public Style getStyle(LivingEntityPatch<?> entitypatch) { return styleProvider.apply(entitypatch); }

    @Override
    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerpatch) {
        return autoAttackMotions.getOrDefault(getStyle(playerpatch), autoAttackMotions.getOrDefault(Styles.COMMON, List.of()));
    }

    @Override
    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) {
        Function<ItemStack, Skill> skill = innateSkill.getOrDefault(getStyle(playerpatch), innateSkill.get(Styles.COMMON));
        return skill == null ? null : skill.apply(itemstack);
    }

    @Override
    public Collider getWeaponCollider() { return collider; }

    public static class Builder {
        private WeaponCategory category = WeaponCategories.NOT_WEAPON;
        private Function<LivingEntityPatch<?>, Style> styleProvider = p -> Styles.ONE_HAND;
        private Collider collider;
        private final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions = new HashMap<>();
        private final Map<Style, Function<ItemStack, Skill>> innateSkill = new HashMap<>();

        public Builder category(WeaponCategory category) { this.category = category; return this; }

        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> styleProvider) { this.styleProvider = styleProvider; return this; }

        public Builder collider(Collider collider) { this.collider = collider; return this; }

        @SafeVarargs
        public final Builder newStyleCombo(Style style, AnimationManager.AnimationAccessor<? extends AttackAnimation>... motions) {
            autoAttackMotions.put(style, List.of(motions));
            return this;
        }

        public Builder innateSkill(Style style, Function<ItemStack, Skill> skill) { innateSkill.put(style, skill); return this; }

        public WeaponCapability build() { return new WeaponCapability(this); }
    }
}
