package net.minecraft.client.multiplayer;

// Stand-in for Minecraft's ClientLevel: the client's world; particles added to it go to the particle engine; local sounds are recorded.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** One playLocalSound call. */
    public record LocalSound(net.minecraft.sounds.SoundEvent sound) {}

    public final List<LocalSound> localSounds = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    /** Puts an entity the server sent into this client world. */
    public void addEntity(net.minecraft.world.entity.Entity entity) { add(entity); }

    /** The client never adds entities of its own. */
    @Override
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) { return false; }

    public void addParticle(ParticleOptions options, boolean force, double x, double y, double z,
                            double dx, double dy, double dz) {
        // Force and distance are ignored here; the game culls far particles unless forced.
        Minecraft.getInstance().particleEngine.createParticle(this, options, x, y, z, dx, dy, dz);
    }

    public void playLocalSound(double x, double y, double z, net.minecraft.sounds.SoundEvent sound,
                               net.minecraft.sounds.SoundSource source, float volume, float pitch, boolean distanceDelay) {
        localSounds.add(new LocalSound(sound));
    }
}
