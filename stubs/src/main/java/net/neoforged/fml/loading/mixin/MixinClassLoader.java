package net.neoforged.fml.loading.mixin;

// The loader's part of Mixin (stand-in for FML's transforming class loader): installed as the system class
// loader, it defines every class of the class path itself, passing its bytes through the Mixin transformer first.
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinClassLoader extends ClassLoader {
    /** The mod's mixin config, as named by its mods.toml. */
    static final String CONFIG = "er_animations.mixins.json";
    /** Classes the JVM, Mixin and this service share from the parent, so transformed code links to the same ones. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.xml.", "org.w3c.",
            "org.spongepowered.", "org.objectweb.asm.", "net.neoforged.fml.loading.mixin."};

    static {
        registerAsParallelCapable();
    }

    private volatile IMixinTransformer transformer;
    private IMixinConfig config;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** The side Mixin applies for: {@code -Dfml.dist=client} adds the config's client mixins. */
    public static boolean client() {
        return "client".equals(System.getProperty("fml.dist", "server"));
    }

    /** The mod's mixin config once the first class has been defined. */
    public IMixinConfig config() { return config; }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = StandInMixinService.classBytes(getParent(), name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transformer().transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /** Bootstraps Mixin on the first class it defines: the service, the mod's config, the side, then the DEFAULT phase. */
    private IMixinTransformer transformer() {
        if (transformer == null) {
            synchronized (this) {
                if (transformer == null) {
                    MixinBootstrap.init();
                    // Only this one config is added, where FML adds every mixin config the
                    // mods.toml lists.
                    Mixins.addConfiguration(CONFIG);
                    config = Mixins.getConfigs().iterator().next().getConfig();
                    MixinEnvironment.getDefaultEnvironment().setSide(client() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
                    transformer = StandInMixinService.startDefaultPhase();
                }
            }
        }
        return transformer;
    }
}
