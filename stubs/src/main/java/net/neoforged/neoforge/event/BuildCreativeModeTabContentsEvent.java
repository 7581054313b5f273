package net.neoforged.neoforge.event;

// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: fired on the mod bus per tab so mods add items to it.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /**
     * Keeps duplicates; NeoForge throws when a stack is added twice.
     */
    public void accept(ItemStack stack) { entries.add(stack); }

    public void accept(ItemLike item) { accept(new ItemStack(item)); }

    /** What listeners added, in order. */
    public List<ItemStack> getEntries() { return entries; }
}
