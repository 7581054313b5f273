package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's EntityState: what the playing clip allows at this instant.
import java.util.Map;

public class EntityState {
    public static final StateFactor<Boolean> TURNING_LOCKED = new StateFactor<>("turning_locked", false);
    public static final StateFactor<Boolean> COMBO_ATTACKS_DOABLE = new StateFactor<>("combo_attacks_doable", true);
    public static final StateFactor<Boolean> SKILL_EXECUTABLE = new StateFactor<>("skill_executable", true);
    public static final StateFactor<Integer> HURT_LEVEL = new StateFactor<>("hurt_level", 0);

    private final Map<StateFactor<?>, Object> states;

    public EntityState(Map<StateFactor<?>, Object> states) {
        this.states = states;
    }

    @SuppressWarnings("unchecked")
    public <T> T getState(StateFactor<T> factor) {
        return (T) states.getOrDefault(factor, factor.defaultValue());
    }

    public boolean canBasicAttack() { return getState(COMBO_ATTACKS_DOABLE); }

    public boolean hurt() { return getState(HURT_LEVEL) > 0; }

    public record StateFactor<T>(String name, T defaultValue) {}
}
