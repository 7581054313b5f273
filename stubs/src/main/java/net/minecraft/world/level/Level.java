package net.minecraft.world.level;

// Stand-in for Minecraft's Level: which side it runs on and its game clock.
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

    /** The entity with this network id in the level, or null. */
    public net.minecraft.world.entity.Entity getEntity(int id) { return null; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();

    /** Adds an entity to the world; only a server level holds entities. */
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) { return false; }

    /** The entities of a class whose boxes meet the area and pass the filter; only a server level holds entities. */
    public <T extends net.minecraft.world.entity.Entity> java.util.List<T> getEntitiesOfClass(Class<T> type,
            net.minecraft.world.phys.AABB area, java.util.function.Predicate<? super T> filter) {
        return java.util.List.of();
    }

    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new java.util.HashMap<>();

    /** The block at a position; air where nothing was placed. */
    public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        return blocks.getOrDefault(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
    }

    /** One played sound. */
    public record PlayedSound(double x, double y, double z, net.minecraft.sounds.SoundEvent sound,
                              net.minecraft.sounds.SoundSource source, float volume, float pitch) {}

    public final java.util.List<PlayedSound> playedSounds = new java.util.ArrayList<>();

    /** Records the sound (nothing is heard here). */
    public void playSound(net.minecraft.world.entity.player.Player except, double x, double y, double z,
                          net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(x, y, z, sound, source, volume, pitch));
    }

    private net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;

    public net.minecraft.world.Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(net.minecraft.world.Difficulty difficulty) { this.difficulty = difficulty; }
}
