package net.neoforged.neoforge.event;

// Stand-in for NeoForge's AnvilUpdateEvent: fired when an anvil's inputs change; a listener may set the output and its cost.
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final String name;
    private ItemStack output = ItemStack.EMPTY;
    private long cost;
    private int materialCost;

    /**
     * The player is dropped here; NeoForge keeps it for getPlayer.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, long cost, Player player) {
        this.left = left;
        this.right = right;
        this.name = name;
        this.cost = cost;
    }

    public ItemStack getLeft() { return left; }

    public ItemStack getRight() { return right; }

    /** The name typed into the anvil's text field (may be null). */
    public String getName() { return name; }

    public ItemStack getOutput() { return output; }

    public void setOutput(ItemStack output) { this.output = output; }

    public void setCost(long cost) { this.cost = cost; }

    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
}
