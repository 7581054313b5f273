package net.minecraft.network;

// Stand-in for Minecraft's RegistryFriendlyByteBuf: the play-phase buffer payloads are written to.
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
