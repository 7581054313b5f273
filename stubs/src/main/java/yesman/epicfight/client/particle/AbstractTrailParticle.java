package yesman.epicfight.client.particle;

// Stand-in for Epic Fight's AbstractTrailParticle: a weapon ribbon made of edges, each a blade segment at one moment.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public abstract class AbstractTrailParticle<T extends EntityPatch<?>> extends TextureSheetParticle {
    protected final T owner;
    protected TrailInfo trailInfo;
    protected final List<TrailEdge> trailEdges = new ArrayList<>();
    protected boolean shouldRemove;

    protected AbstractTrailParticle(ClientLevel level, T owner, TrailInfo trailInfo) {
        super(level, 0, 0, 0);
        this.owner = owner;
        this.trailInfo = trailInfo;
        this.rCol = trailInfo.rCol();
        this.gCol = trailInfo.gCol();
        this.bCol = trailInfo.bCol();
        this.lifetime = Integer.MAX_VALUE;
    }

    /** Ages the edges, drops the expired ones, then adds this tick's edges unless the trail is ending. */
    @Override
    public void tick() {
        trailEdges.removeIf(edge -> --edge.lifetime < 0);
        if (shouldRemove) {
            if (trailEdges.isEmpty()) remove();
            return;
        }
        createNextCurve();
    }

    /** Adds the edges of this tick. */
    protected abstract void createNextCurve();

    /** A ribbon draws on the translucent sheet of its own texture. */
    @Override
    public ParticleRenderType getRenderType() {
        return SHEETS.computeIfAbsent(trailInfo.texturePath(), texture -> ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT::begin);
    }

    private static final java.util.Map<net.minecraft.resources.ResourceLocation, ParticleRenderType> SHEETS = new java.util.HashMap<>();

    public static class TrailEdge {
        public final Vec3 start;
        public final Vec3 end;
        public int lifetime;

        public TrailEdge(Vec3 start, Vec3 end, int lifetime) {
            this.start = start;
            this.end = end;
            this.lifetime = lifetime;
        }
    }
}
