package yesman.epicfight.api.model;

// Stand-in for Epic Fight's Armature: a skeleton of named joints.
import java.util.LinkedHashMap;
import java.util.Map;

import yesman.epicfight.api.animation.Joint;

public class Armature {
    private final Map<String, Joint> joints = new LinkedHashMap<>();

    protected Joint joint(String name) {
        return joints.computeIfAbsent(name, Joint::new);
    }

    public Joint searchJointByName(String name) { return joints.get(name); }
}
