package net.neoforged.neoforge.event;

// Stand-in for NeoForge's ItemAttributeModifierEvent: lets listeners edit a stack's attribute modifiers.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> entries;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaults) {
        this.stack = stack;
        this.entries = new ArrayList<>(defaults.modifiers());
    }

    public ItemStack getItemStack() { return stack; }

    /** Adds the modifier unless one with the same id is already on that attribute; true when added. */
    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        for (var e : entries)
            if (e.attribute() == attribute && e.modifier().id().equals(modifier.id())) return false;
        return entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    public void removeAllModifiersFor(Holder<Attribute> attribute) {
        entries.removeIf(e -> e.attribute() == attribute);
    }

    public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
}
