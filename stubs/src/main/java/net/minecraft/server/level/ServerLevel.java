package net.minecraft.server.level;

// Stand-in for Minecraft's ServerLevel: the server's world (firing ServerTickEvent after each tick) and the
// particles it sends to clients.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ServerLevel extends Level {
    /** One sendParticles call. */
    public record SentParticles(int count) {}

    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer sp) players.add(sp);
        return players;
    }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    /** Records the send; returns the number of players it reaches, as the host does. */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(count));
        // Counts every player at any distance; the game sends only to players within 32 blocks.
        return players().size();
    }

    /** One game tick of the level, then ServerTickEvent.Post. */
    @Override
    public void tick() {
        super.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }
}
