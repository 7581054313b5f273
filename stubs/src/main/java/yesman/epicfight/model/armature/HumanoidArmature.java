package yesman.epicfight.model.armature;

// Stand-in for Epic Fight's HumanoidArmature: the biped skeleton with its tool joints.
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class HumanoidArmature extends Armature {
    public final Joint toolR = joint("Tool_R");
    public final Joint toolL = joint("Tool_L");
}
