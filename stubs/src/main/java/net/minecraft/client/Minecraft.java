package net.minecraft.client;

// Stand-in for Minecraft's client singleton: the client world and its local player, the options, the particle
// engine, textures, models and renderers, the HUD, resource reloads, and the client's tick and frame (draw calls are recorded).
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public final Options options = new Options();
    public final net.minecraft.client.particle.ParticleEngine particleEngine = new net.minecraft.client.particle.ParticleEngine();
    private final net.minecraft.client.color.item.ItemColors itemColors = new net.minecraft.client.color.item.ItemColors();
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager(textureManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(new net.minecraft.client.renderer.ItemRenderer());
    public final Gui gui = new Gui();
    /** The resource reload listeners the client registration collected. */
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    /** The resource packs the player selected, each as the files it holds; the last one is on top. */
    public final List<ResourceManager> resourcePacks = new ArrayList<>();
    /** The server's end of this client's connection. */
    private net.minecraft.server.network.ServerGamePacketListenerImpl connection;

    /** What one frame drew: the world's buffers (entities and held items), the particles by sheet, and the HUD. */
    public record Frame(MultiBufferSource.Recorder world, Map<ParticleRenderType, BufferBuilder> particles, GuiGraphics gui) {}

    public static Minecraft getInstance() { return INSTANCE; }

    public net.minecraft.client.color.item.ItemColors getItemColors() { return itemColors; }

    public TextureManager getTextureManager() { return textureManager; }

    public ModelManager getModelManager() { return modelManager; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /**
     * Logs into the world as the given server player: a new client level with the local player in it (under the
     * server player's entity id), whose connection now leads to this client.
     */
    public LocalPlayer join(ServerPlayer serverPlayer) {
        level = new ClientLevel();
        particleEngine.setLevel(level);
        player = new LocalPlayer(level);
        player.setId(serverPlayer.getId());
        level.addEntity(player);
        if (connection != null) connection.client = null;
        connection = serverPlayer.connection;
        connection.client = this;
        PacketDistributor.clientPlayer = serverPlayer;
        return player;
    }

    /** A resource reload: every reload listener reads the selected packs over the mod's own assets. */
    public void reloadResourcePacks() {
        ResourceManager builtIn = ResourceManager.ofClasspath(Minecraft.class.getClassLoader());
        ResourceManager manager = id -> {
            for (int i = resourcePacks.size() - 1; i >= 0; i--) {
                Optional<Resource> file = resourcePacks.get(i).getResource(id);
                if (file.isPresent()) return file;
            }
            return builtIn.getResource(id);
        };
        reloadListeners.forEach(listener -> listener.reload(manager));
    }

    /** One client tick: textures animate, the level's entities tick, then its particles. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        textureManager.tick();
        if (level != null) {
            level.tick();
            particleEngine.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * One frame seen from the local player's eyes: the level's entities (not the player's own body in first person,
     * where its held items are drawn instead), the particles, then the HUD.
     */
    public Frame renderFrame(float partialTick) {
        MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
        Camera camera = new Camera();
        // The camera sits at the current eye position, not interpolated by partialTick as in the
        // game.
        camera.setup(player, player.getEyePosition());
        boolean firstPerson = options.getCameraType().isFirstPerson();
        for (var entity : level.getAllEntities()) {
            if (entity == player && firstPerson) continue;
            // Every entity is lit full bright here, not by the level's light as in the game.
            entityRenderDispatcher.render(entity, partialTick, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
        }
        if (firstPerson) {
            entityRenderDispatcher.getItemInHandRenderer().renderHandsWithItems(partialTick, new PoseStack(), buffers, player,
                    LightTexture.FULL_BRIGHT);
        }
        Map<ParticleRenderType, BufferBuilder> particles = particleEngine.render(camera, partialTick);
        // The GUI size is fixed here; the game uses the window's scaled size.
        GuiGraphics gui = new GuiGraphics(427, 240);
        this.gui.render(gui, runsNormally -> partialTick);
        return new Frame(buffers, particles, gui);
    }
}
