package yesman.epicfight.api.animation.property;

// Stand-in for Epic Fight's AnimationProperty: typed keys for the properties an animation carries.
public class AnimationProperty<T> {
    private final String name;

    protected AnimationProperty(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    public static class StaticAnimationProperty<T> extends AnimationProperty<T> {
        public StaticAnimationProperty(String name) {
            super(name);
        }
    }

    public static class ActionAnimationProperty<T> extends StaticAnimationProperty<T> {
        public static final ActionAnimationProperty<Boolean> RESET_PLAYER_COMBO_COUNTER = new ActionAnimationProperty<>("reset_player_combo_counter");
        public static final ActionAnimationProperty<Boolean> MOVE_VERTICAL = new ActionAnimationProperty<>("move_vertical");

        public ActionAnimationProperty(String name) {
            super(name);
        }
    }

    public static class AttackAnimationProperty<T> extends StaticAnimationProperty<T> {
        public static final AttackAnimationProperty<Float> ATTACK_SPEED_FACTOR = new AttackAnimationProperty<>("attack_speed_factor");
        public static final AttackAnimationProperty<Float> BASIS_ATTACK_SPEED = new AttackAnimationProperty<>("basis_attack_speed");

        public AttackAnimationProperty(String name) {
            super(name);
        }
    }

    /** Properties of an attack phase. */
    public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
        public static final AttackPhaseProperty<yesman.epicfight.api.utils.math.ValueModifier> DAMAGE_MODIFIER = new AttackPhaseProperty<>("damage_modifier");
        public static final AttackPhaseProperty<yesman.epicfight.world.damagesource.StunType> STUN_TYPE = new AttackPhaseProperty<>("stun_type");

        public AttackPhaseProperty(String name) {
            super(name);
        }
    }
}
