package net.neoforged.fml.loading;

// Stand-in for the NeoForge loader: starts the mod on the class path in the order the host does, and prints a summary.
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.fml.loading.mixin.MixinClassLoader;
import org.spongepowered.asm.mixin.transformer.ClassInfo;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public final class Launcher {
    private Launcher() {}

    /** Optional mods, present when their API is on the class path. */
    private static final String[][] OPTIONAL = {
            {"epicfight_poise", "com.epicfightaddon.api.AnimationPoiseBonuses"},
            {"bks_weapon_arts", "com.bk.arts.art.DefaultArts"}};

    /** What a start left: the side, the mod bus, the mod's container, the game's command tree and the mixins applied. */
    public record Started(Dist dist, IEventBus modBus, ModContainer container,
                          CommandDispatcher<CommandSourceStack> commands, List<String> mixins) {}

    private static Started started;

    public static void main(String[] args) throws Exception {
        Dist dist = Dist.DEDICATED_SERVER;
        Path configDir = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--dist" -> dist = args[i + 1].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
                case "--config" -> configDir = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("usage: --dist server|client [--config DIR]");
            }
        }
        summary(start(dist, configDir), System.out);
    }

    /** Starts the mod; the registries live as long as the JVM, so later calls return the first start. */
    public static synchronized Started start(Dist dist, Path configDir) throws Exception {
        if (started != null) return started;
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        String modId = modId();
        ModList.get().add(modId);
        // An optional mod counts as loaded when one class of its API can be found. NeoForge's
        // ModList instead lists the mods whose jars the loader picked up.
        for (String[] optional : OPTIONAL) if (present(optional[1])) ModList.get().add(optional[0]);

        // Epic Fight, which the mod loads after, has its game-bus listeners in place first.
        NeoForge.EVENT_BUS.register(yesman.epicfight.events.EntityEvents.class);

        // The @Mod class is constructed with the mod bus and its container.
        ModContainer container = new ModContainer(modId);
        // Only a public constructor taking exactly (IEventBus, ModContainer) is accepted. NeoForge
        // also constructs @Mod classes whose constructors take other loader arguments, such as
        // Dist, or none.
        modClass(modId).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        // Animations first (the skill registry reads them), then every registry, then the weapon presets.
        modBus.post(new AnimationManager.AnimationRegistryEvent()).build();
        for (Registry<?> registry : BuiltInRegistries.all()) fire(modBus, registry);
        EpicFightCapabilities.loadWeaponPresets();

        // Configs, from the config folder when a file is there, else their defaults.
        for (ModConfig config : container.getConfigs()) {
            Path file = configDir == null ? null : configDir.resolve(config.getFileName());
            // A missing file gives the spec's defaults, and nothing is written back. NeoForge
            // writes a default file for a config that is missing.
            UnmodifiableConfig values = file != null && Files.exists(file) ? new TomlParser().parse(file, com.electronwill.nightconfig.core.file.FileNotFoundAction.THROW_ERROR) : config.getSpec().defaults();
            config.getSpec().acceptConfig(values);
            // Only Loading is posted, once per config, and files are not watched afterwards.
            // Reloading, which NeoForge fires when a config file changes, is never posted.
            modBus.post(new ModConfigEvent.Loading(config));
        }

        // Setup, and on the client its registration events.
        setup(modBus, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            // Epic Fight's client engine starts; the game keeps what each registration event collected.
            yesman.epicfight.client.ClientEngine.start();
            net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
            modBus.post(new RegisterParticleProvidersEvent(client.particleEngine));
            client.getEntityRenderDispatcher().createRenderers(modBus.post(new EntityRenderersEvent.RegisterRenderers()).providers());
            modBus.post(new RegisterGuiLayersEvent()).layers().values().forEach(client.gui.layers::add);
            client.getModelManager().apply(modBus.post(new ModelEvent.ModifyBakingResult(client.getModelManager().bakeModels())).getModels());
            client.reloadListeners.addAll(modBus.post(new RegisterClientReloadListenersEvent()).listeners());
            client.reloadResourcePacks();
            setup(modBus, new FMLClientSetupEvent());
        }

        // Creative tab contents, payload channels, commands.
        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>(List.of(CreativeModeTabs.COMBAT));
        for (var id : BuiltInRegistries.registry(Registries.CREATIVE_MODE_TAB).keySet()) tabs.add(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id));
        for (ResourceKey<CreativeModeTab> tab : tabs) modBus.post(new BuildCreativeModeTabContentsEvent(tab));
        modBus.post(new RegisterPayloadHandlersEvent());
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        // Commands are registered once, on a fresh dispatcher, at start. The game posts
        // RegisterCommandsEvent each time its command tree is built, such as on server start or a
        // reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));

        started = new Started(dist, modBus, container, commands, applyMixins());
        return started;
    }

    /**
     * Loads every class the mixin configs target, as the game does over a run, so that a mixin that
     * cannot apply fails the start; returns the mixins applied.
     */
    private static List<String> applyMixins() throws Exception {
        if (!(Launcher.class.getClassLoader() instanceof MixinClassLoader loader))
            throw new IllegalStateException("start with -Djava.system.class.loader=" + MixinClassLoader.class.getName());
        for (String target : loader.config().getTargets()) Class.forName(target, false, loader);
        List<String> applied = new ArrayList<>();
        try (var in = new java.io.InputStreamReader(loader.getResourceAsStream(loader.config().getName()))) {
            com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
            for (String side : new String[] {"mixins", "client"}) {
                if (!json.has(side)) continue;
                for (var name : json.getAsJsonArray(side)) {
                    ClassInfo mixin = ClassInfo.fromCache((loader.config().getMixinPackage() + name.getAsString()).replace('.', '/'));
                    if (mixin != null && !mixin.getAppliedMixins().isEmpty()) applied.add(name.getAsString());
                }
            }
        }
        applied.sort(null);
        return applied;
    }

    private static <T> void fire(IEventBus modBus, Registry<T> registry) {
        modBus.post(new RegisterEvent(registry.key(), registry));
    }

    private static void setup(IEventBus modBus, ParallelDispatchEvent event) {
        modBus.post(event);
        event.runQueuedWork();
    }

    /** Entries per registry, configs, payload channels and commands. */
    public static void summary(Started started, PrintStream out) {
        String modId = started.container().getModId();
        out.println("Started " + modId + " on " + started.dist());
        for (Registry<?> registry : BuiltInRegistries.all()) {
            long own = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
            if (own > 0) out.println("  registry " + registry.key().location() + ": " + own + " entries");
        }
        for (ModConfig config : started.container().getConfigs())
            out.println("  config " + config.getFileName() + " (" + config.getType() + ", loaded " + config.getSpec().isLoaded() + ")");
        out.println("  payload channels: " + NetworkRegistry.channels().keySet());
        out.println("  commands: " + started.commands().getRoots().keySet());
        out.println("  mixins applied: " + started.mixins().size() + " " + started.mixins());
    }

    private static boolean present(String className) {
        try {
            Class.forName(className, false, Launcher.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String modId() throws IOException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            if (in == null) throw new IllegalStateException("no META-INF/neoforge.mods.toml on the class path");
            List<UnmodifiableConfig> mods = new TomlParser().parse(in).get("mods");
            return mods.get(0).get("modId");
        }
    }

    /** Finds the class annotated @Mod(modId) beside the mods.toml, as the loader's scan does. */
    private static Class<?> modClass(String modId) throws Exception {
        URL toml = Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type;
                try {
                    type = Class.forName(name, false, Launcher.class.getClassLoader());
                } catch (LinkageError e) {
                    continue;
                }
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return type;
            }
        }
        throw new IllegalStateException("no @Mod(\"" + modId + "\") class");
    }
}
