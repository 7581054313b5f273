/*
 * Damage source that keeps the animation passed in and a stun type, which is short until it is
 * set.
 */
package yesman.epicfight.world.damagesource;

// Stand-in for Epic Fight's EpicFightDamageSource: a damage source that knows the animation that dealt it.
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class EpicFightDamageSource extends DamageSource {
    private final AssetAccessor<? extends StaticAnimation> animation;

    public EpicFightDamageSource(String type, Entity directEntity, Entity causingEntity, AssetAccessor<? extends StaticAnimation> animation) {
        super(type, directEntity, causingEntity);
        this.animation = animation;
    }

    public AssetAccessor<? extends StaticAnimation> getAnimation() { return animation; }

    private StunType stunType = StunType.SHORT;

    public void setStunType(StunType stunType) { this.stunType = stunType; }

    public StunType getStunType() { return stunType; }
}
