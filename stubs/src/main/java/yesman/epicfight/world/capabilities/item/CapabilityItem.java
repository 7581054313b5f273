/*
 * Base item capability in which every query gives a fixed answer: the stored category, the
 * one-hand style, an empty combo list, and a null skill and collider.
 */
package yesman.epicfight.world.capabilities.item;

// Stand-in for Epic Fight's CapabilityItem: what Epic Fight knows about an item (category, style, movesets).
import java.util.List;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
    public static final CapabilityItem EMPTY = new CapabilityItem(WeaponCategories.NOT_WEAPON);

    protected final WeaponCategory category;

    public CapabilityItem(WeaponCategory category) {
        this.category = category;
    }

    public WeaponCategory getWeaponCategory() { return category; }

    public Style getStyle(LivingEntityPatch<?> entitypatch) { return Styles.ONE_HAND; }

    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerpatch) {
        return List.of();
    }

    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) { return null; }

    public Collider getWeaponCollider() { return null; }

    public enum WeaponCategories implements WeaponCategory {
        NOT_WEAPON, GREATSWORD, SWORD, TACHI
    }

    public enum Styles implements Style {
        COMMON, ONE_HAND
    }
}
