package net.minecraft.world.item;

// Stand-in for Minecraft's AxeItem: a tiered axe (only its type is tested here).
public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
