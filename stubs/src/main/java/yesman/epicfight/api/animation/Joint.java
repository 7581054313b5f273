package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Joint: a named bone of an armature with its index.
public class Joint {
    public static final Joint EMPTY = new Joint("empty", -1);
    private final String name;
    private final int id;

    public Joint(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }

    public int getId() { return id; }

    @Override
    public String toString() { return name; }
}
