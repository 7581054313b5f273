package net.minecraft.world.entity;

// Stand-in for Minecraft's EquipmentSlot: the places a living entity holds or wears items.
public enum EquipmentSlot { MAINHAND, OFFHAND }
