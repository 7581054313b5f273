package net.minecraft.core.particles;

// Stand-in for Minecraft's BlockParticleOption: a particle drawn from a block state.
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        // The state is dropped; Minecraft keeps it.
        this.type = type;
    }

    @Override
    public ParticleType<BlockParticleOption> getType() { return type; }
}
