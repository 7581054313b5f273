package net.neoforged.fml.event.lifecycle;

// Stand-in for FML's FMLCommonSetupEvent: common setup after the registries are filled.
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
