package net.minecraft.server.level;

// Stand-in for Minecraft's ServerLevel: holds and ticks its entities (firing EntityTickEvent and
// ServerTickEvent) and records the particles it sends to clients.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ServerLevel extends Level {
    /** One sendParticles call. */
    public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {}

    private final List<Entity> entities = new ArrayList<>();
    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel() {
        super(false);
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.level() != this || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB area,
                                                         java.util.function.Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    @Override
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer sp) players.add(sp);
        return players;
    }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    /** Records the send; returns the number of players it reaches, as the host does. */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
        return players().size();
    }

    /**
     * One game tick: the clock advances, each entity ticks between EntityTickEvent.Pre and Post,
     * dead entities leave, then ServerTickEvent.Post fires.
     */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e));
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        entities.removeIf(e -> e.isRemoved() || e instanceof net.minecraft.world.entity.LivingEntity le && !le.isAlive());
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
