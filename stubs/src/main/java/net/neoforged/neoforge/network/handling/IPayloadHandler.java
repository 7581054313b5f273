package net.neoforged.neoforge.network.handling;

// Stand-in for NeoForge's IPayloadHandler: what runs when a payload arrives.
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
