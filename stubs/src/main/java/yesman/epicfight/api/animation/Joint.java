package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Joint: a named bone of an armature.
public class Joint {
    private final String name;

    public Joint(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
