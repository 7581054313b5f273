package yesman.epicfight.client.particle;

// Stand-in for Epic Fight's TrailParticle: the ribbon behind a weapon joint during one animation.
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TrailParticle extends AbstractTrailParticle<LivingEntityPatch<?>> {
    protected final AssetAccessor<? extends StaticAnimation> animation;

    public TrailParticle(ClientLevel level, LivingEntityPatch<?> owner, AssetAccessor<? extends StaticAnimation> animation,
                         TrailInfo trailInfo) {
        super(level, owner, trailInfo);
        this.animation = animation;
    }

    /** Draws the ribbon: one quad between each pair of consecutive edges, in the trail's colour. */
    @Override
    public void render(com.mojang.blaze3d.vertex.VertexConsumer buffer, net.minecraft.client.Camera camera, float partialTicks) {
        for (int i = 1; i < trailEdges.size(); i++) {
            TrailEdge prev = trailEdges.get(i - 1), cur = trailEdges.get(i);
            for (Vec3 p : new Vec3[] {prev.start, prev.end, cur.end, cur.start})
                buffer.addVertex((float) p.x, (float) p.y, (float) p.z).setColor(rCol, gCol, bCol, alpha);
        }
    }

    /** The ribbon ends once its clip stops playing or the clip's time has passed the trail's end. */
    @Override
    public void tick() {
        AnimationPlayer player = owner.getAnimator().getPlayerFor(animation);
        if (!owner.getOriginal().isAlive() || player.getRealAnimation() != animation || player.getPrevElapsedTime() > trailInfo.endTime()) {
            shouldRemove = true;
        }
        super.tick();
    }

    /**
     * The blade at the wielder's position while the clip's last tick reached the trail's time: start and end offsets
     * of the trail, one edge per interpolation step.
     */
    @Override
    protected void createNextCurve() {
        if (owner.getAnimator().getPlayerFor(animation).getElapsedTime() < trailInfo.startTime()) return;
        Vec3 at = owner.getOriginal().position();
        for (int i = 0; i < Math.max(1, trailInfo.interpolateCount()); i++) {
            trailEdges.add(new TrailEdge(at.add(trailInfo.start()), at.add(trailInfo.end()), trailInfo.trailLifetime()));
        }
    }
}
