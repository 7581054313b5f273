package yesman.epicfight.api.model;

// Stand-in for Epic Fight's Armature: a skeleton of named joints.
import java.util.LinkedHashMap;
import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
    private final Map<String, Joint> joints = new LinkedHashMap<>();
    public final Joint rootJoint = joint("Root");

    protected Joint joint(String name) {
        return joints.computeIfAbsent(name, n -> new Joint(n, joints.size()));
    }

    public Joint searchJointByName(String name) { return joints.get(name); }

    public int getJointNumber() { return joints.size(); }

    /** The joint's transform in the pose, in model space. */
    public OpenMatrix4f getBoundTransformFor(Pose pose, Joint joint) {
        return pose.getJointTransform(joint.getName());
    }
}
