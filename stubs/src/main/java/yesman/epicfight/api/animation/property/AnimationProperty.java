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
}
