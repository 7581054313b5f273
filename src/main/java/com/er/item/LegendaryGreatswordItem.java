package com.er.item;

import com.er.weapon.UniquePower;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/** A legendary greatsword carrying a {@link UniquePower}. */
public class LegendaryGreatswordItem extends GreatswordItem {
    /**
     * A fixed id keeps the power's bonus as one recognisable modifier entry on every stack.
     */
    private static final ResourceLocation POWER_DAMAGE_ID =
        ResourceLocation.fromNamespaceAndPath("er_animations", "power_damage");

    private final UniquePower power;

    public LegendaryGreatswordItem(Tier tier, int traitDamage, float attackSpeed, Properties properties, UniquePower power) {
        super(tier, traitDamage, attackSpeed, properties);
        this.power = power;
    }

    public UniquePower power() { return power; }

    /**
     * The power's flat weapon damage joins the main-hand attack damage. It is read on every query,
     * because the config can override it after the item exists.
     */
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        ItemAttributeModifiers base = super.getDefaultAttributeModifiers(stack);
        float flat = power.flatWeaponDamage();
        // Zero or negative flat damage adds no modifier and returns the parent's modifiers as they
        // are.
        if (flat <= 0f) return base;
        ItemAttributeModifiers.Builder out = ItemAttributeModifiers.builder();
        // The base entries are copied into a new builder rather than changed in place. With a flat
        // 5, the main hand ends up with the base attack-damage entry plus a separate +5 ADD_VALUE
        // entry.
        base.modifiers().forEach(e -> out.add(e.attribute(), e.modifier(), e.slot()));
        return out.add(Attributes.ATTACK_DAMAGE,
            new AttributeModifier(POWER_DAMAGE_ID, flat, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND).build();
    }
}
