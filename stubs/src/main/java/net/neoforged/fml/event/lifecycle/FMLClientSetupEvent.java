package net.neoforged.fml.event.lifecycle;

// Stand-in for FML's FMLClientSetupEvent: client setup after the registries are filled.
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
