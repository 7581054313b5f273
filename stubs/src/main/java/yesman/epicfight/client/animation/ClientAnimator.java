package yesman.epicfight.client.animation;

// Stand-in for Epic Fight's ClientAnimator: the animator of an entity in the client world; a clip it begins puts
// the clip's weapon trails into the particle engine.
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.TrailParticle;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ClientAnimator extends Animator {
    private final LivingEntityPatch<?> entitypatch;

    public ClientAnimator(LivingEntityPatch<?> entitypatch) {
        this.entitypatch = entitypatch;
    }

    @Override
    public void playAnimation(AssetAccessor<? extends DynamicAnimation> animation, float transitionTimeModifier) {
        super.playAnimation(animation, transitionTimeModifier);
        var clip = baseLayer.getRealAnimation();
        if (clip == null || !(entitypatch.getOriginal().level() instanceof ClientLevel level)) return;
        for (TrailInfo trail : clip.get().getProperty(ClientAnimationProperties.TRAIL_EFFECT).orElse(java.util.List.of())) {
            Minecraft.getInstance().particleEngine.add(new TrailParticle(level, entitypatch, clip, trail));
        }
    }
}
