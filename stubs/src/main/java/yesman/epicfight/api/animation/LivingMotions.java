package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's LivingMotions: the common movement states.
public enum LivingMotions implements LivingMotion {
    IDLE,
    WALK,
    RUN
}
