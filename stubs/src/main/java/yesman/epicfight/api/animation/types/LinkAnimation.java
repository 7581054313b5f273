package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's LinkAnimation: the blend a player runs between two clips.
public class LinkAnimation extends DynamicAnimation {
    public LinkAnimation(float convertTime) {
        super(convertTime, false);
    }
}
