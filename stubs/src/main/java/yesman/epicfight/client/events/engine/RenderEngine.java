package yesman.epicfight.client.events.engine;

// Stand-in for Epic Fight's RenderEngine: the patched item renderers by item.
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

public class RenderEngine {
    private static final RenderEngine INSTANCE = new RenderEngine();
    private final Map<Item, RenderItemBase> itemRenderers = new IdentityHashMap<>();

    public static RenderEngine getInstance() { return INSTANCE; }

    public RenderItemBase getItemRenderer(ItemStack stack) { return itemRenderers.get(stack.getItem()); }
}
