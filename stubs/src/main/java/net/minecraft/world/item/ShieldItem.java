package net.minecraft.world.item;

// Stand-in for Minecraft's ShieldItem: a blocking item.
public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
