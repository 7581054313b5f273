package net.minecraft.world.item;

// Stand-in for Minecraft's Item: an item type with its properties (its attribute modifiers).
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /** The ATTRIBUTE_MODIFIERS component every stack of this item starts with. */
    final ItemAttributeModifiers attributes;

    public Item(Properties properties) {
        this.attributes = properties.attributes;
    }

    @Override
    public Item asItem() { return this; }

    /** NeoForge's stack-aware modifiers, consulted only when the stack's ATTRIBUTE_MODIFIERS component is empty. */
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) { return ItemAttributeModifiers.EMPTY; }

    @Override
    public String toString() {
        var id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        /** Wear and stack sizes are not modelled here. */
        public Properties durability(int maxDamage) {
            return this;
        }

        public Properties attributes(ItemAttributeModifiers attributes) {
            this.attributes = attributes;
            return this;
        }
    }
}
