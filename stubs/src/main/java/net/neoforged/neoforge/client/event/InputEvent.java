package net.neoforged.neoforge.client.event;

// Stand-in for NeoForge's InputEvent: client input; InteractionKeyMappingTriggered fires when the attack, use or pick key acts, once per hand.
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        /**
         * Only USE here; NeoForge also has attack and pick-block keys.
         */
        public enum Key { USE }

        private final Key key;
        private final InteractionHand hand;
        private boolean handSwing = true;

        public InteractionKeyMappingTriggered(Key key, InteractionHand hand) {
            this.key = key;
            this.hand = hand;
        }

        public boolean isUseItem() { return key == Key.USE; }

        public void setSwingHand(boolean value) { handSwing = value; }

    }
}
