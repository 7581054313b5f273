package net.minecraft.network.protocol.common.custom;

// Stand-in for Minecraft's CustomPacketPayload: a mod payload with its channel type.
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
