package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's LivingMotion: a movement state that an animation can be bound to.
public interface LivingMotion {
}
