package com.er.weapon;

import com.er.config.ERConfig;
import com.er.gameasset.ERWeapons;
import com.er.item.GreatswordItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/**
 * Re-stats {@link ERWeapons#isTachi tachi} weapons (other than greatswords) in the mainhand: all attack damage
 * and attack speed modifiers are replaced by a configured attack damage and an attack speed of 1.0.
 */
public final class TachiStats {

    private TachiStats() {}

    /**
     * Fixed ids let the added modifiers be recognised as this class's own.
     */
    private static final ResourceLocation DAMAGE_ID =
        ResourceLocation.fromNamespaceAndPath("er_animations", "tachi_attack_damage");
    private static final ResourceLocation SPEED_ID =
        ResourceLocation.fromNamespaceAndPath("er_animations", "tachi_attack_speed");

    /** Target attack speed (base 4.0 + modifier -3.0 = 1.0). */
    private static final double TACHI_ATTACK_SPEED = 1.0;
    /** Vanilla attack-speed base before item modifiers, used to derive the additive that lands on TACHI_ATTACK_SPEED. */
    private static final double VANILLA_ATTACK_SPEED_BASE = 4.0;

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        // Items that aren't tachi keep every modifier untouched.
        if (!ERWeapons.isTachi(event.getItemStack().getItem())) return;
        // Greatswords keep their own stats.
        if (event.getItemStack().getItem() instanceof GreatswordItem) return;

        // Removing every modifier first, including vanilla ones, keeps the final values from
        // stacking with the item's own.
        event.removeAllModifiersFor(Attributes.ATTACK_DAMAGE);
        event.removeAllModifiersFor(Attributes.ATTACK_SPEED);
        // Applies to the main hand only; a tachi in the off hand gets no replacement modifiers.
        event.addModifier(Attributes.ATTACK_DAMAGE,
            new AttributeModifier(DAMAGE_ID, ERConfig.tachiAttackDamage(), AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND);
        // Attack speed 1.0 via ADD_VALUE on the vanilla base.
        event.addModifier(Attributes.ATTACK_SPEED,
            new AttributeModifier(SPEED_ID, TACHI_ATTACK_SPEED - VANILLA_ATTACK_SPEED_BASE, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND);
    }
}
