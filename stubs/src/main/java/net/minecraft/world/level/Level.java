package net.minecraft.world.level;

// Stand-in for Minecraft's Level: its side, game clock, blocks and entities; a tick ticks its entities.
public class Level {
    public final boolean isClientSide;
    protected long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    /** The shapes of entities a mover in the box collides with (boats, shulkers); the stand-in world has none. */
    public java.util.List<net.minecraft.world.phys.shapes.VoxelShape> getEntityCollisions(net.minecraft.world.entity.Entity entity,
                                                                                       net.minecraft.world.phys.AABB box) {
        return java.util.List.of();
    }

    public long getGameTime() { return gameTime; }

    private final java.util.List<net.minecraft.world.entity.Entity> entities = new java.util.ArrayList<>();

    /** Puts an entity into this world, firing EntityJoinLevelEvent; false if it belongs to another level or is already here. */
    protected boolean add(net.minecraft.world.entity.Entity entity) {
        if (entity.level() != this || entities.contains(entity)) return false;
        // The entity is added before the event and stays even if a listener cancels it, unlike
        // NeoForge, where a cancelled join keeps it out.
        entities.add(entity);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.EntityJoinLevelEvent(entity));
        return true;
    }

    /** The entity with this network id in the level, or null. */
    public net.minecraft.world.entity.Entity getEntity(int id) {
        for (var e : entities) if (e.getId() == id) return e;
        return null;
    }

    public java.util.List<net.minecraft.world.entity.Entity> getAllEntities() { return java.util.List.copyOf(entities); }

    /**
     * One game tick: the clock advances, each entity ticks between EntityTickEvent.Pre and Post,
     * and removed or dead entities leave.
     */
    public void tick() {
        gameTime++;
        for (var e : java.util.List.copyOf(entities)) {
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Pre(e));
            e.tick();
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Post(e));
        }
        entities.removeIf(e -> e.isRemoved() || e instanceof net.minecraft.world.entity.LivingEntity le && !le.isAlive());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();

    /** Adds a new entity to the world. */
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) { return add(entity); }

    /** The entities of a class whose boxes meet the area and pass the filter. */
    public <T extends net.minecraft.world.entity.Entity> java.util.List<T> getEntitiesOfClass(Class<T> type,
            net.minecraft.world.phys.AABB area, java.util.function.Predicate<? super T> filter) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (var e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new java.util.HashMap<>();

    /** The block at a position; air where nothing was placed. */
    public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        return blocks.getOrDefault(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        // No neighbour updates, and always true, unlike Minecraft, which returns false when the
        // block cannot be set.
        blocks.put(pos, state);
        return true;
    }

    /** The sounds played in this world for the players near them, in order; nothing is heard here. */
    public final java.util.List<net.minecraft.sounds.SoundEvent> playedSounds = new java.util.ArrayList<>();

    public void playSound(net.minecraft.world.entity.player.Player except, double x, double y, double z,
                          net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    private net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;

    public net.minecraft.world.Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(net.minecraft.world.Difficulty difficulty) { this.difficulty = difficulty; }
}
