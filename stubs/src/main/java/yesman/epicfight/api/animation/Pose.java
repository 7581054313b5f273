package yesman.epicfight.api.animation;

// Stand-in for Epic Fight's Pose: the model-space transform of each joint at one instant.
import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Pose {
    private final Map<String, OpenMatrix4f> joints = new HashMap<>();

    /** The joint's transform; joints the pose doesn't move stay at the model origin. */
    public OpenMatrix4f getJointTransform(String joint) { return joints.getOrDefault(joint, new OpenMatrix4f()); }
}
