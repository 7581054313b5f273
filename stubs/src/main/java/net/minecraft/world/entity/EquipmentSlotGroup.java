package net.minecraft.world.entity;

// Stand-in for Minecraft's EquipmentSlotGroup: the slots an item attribute modifier applies in.
public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND;

    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY -> true;
            case MAINHAND -> slot == EquipmentSlot.MAINHAND;
            case OFFHAND -> slot == EquipmentSlot.OFFHAND;
            case HAND -> slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND;
        };
    }
}
