package net.minecraft.world.item;

// Stand-in for Minecraft's ItemStack: an item, a count and data components; attribute modifiers go through NeoForge's event.
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack out = new ItemStack(item, count);
        out.components.putAll(components);
        return out;
    }

    /** A copy holding another item, with this stack's count and components (as vanilla's transmuteCopy). */
    public ItemStack transmuteCopy(ItemLike other, int count) {
        // Unlike the game, which gives EMPTY when this stack is empty, this copies even from an
        // empty stack.
        ItemStack out = new ItemStack(other, count);
        out.components.putAll(components);
        return out;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        if (value == null) components.remove(type); else components.put(type, value);
    }

    /**
     * The ATTRIBUTE_MODIFIERS component (the item's from its properties unless the stack sets its own), or the
     * item's getDefaultAttributeModifiers when that list is empty, after every ItemAttributeModifierEvent listener edited them.
     */
    public ItemAttributeModifiers getAttributeModifiers() {
        if (isEmpty()) return ItemAttributeModifiers.EMPTY;
        ItemAttributeModifiers modifiers = getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, item.attributes);
        if (modifiers.modifiers().isEmpty()) modifiers = item.getDefaultAttributeModifiers(this);
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, modifiers);
        NeoForge.EVENT_BUS.post(event);
        return event.build();
    }

    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        for (ItemAttributeModifiers.Entry e : getAttributeModifiers().modifiers())
            if (e.slot().test(slot)) action.accept(e.attribute(), e.modifier());
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
