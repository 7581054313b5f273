package yesman.epicfight.api.animation.types;

// Stand-in for Epic Fight's DynamicAnimation: the base of every animation, with its blend time and repeat flag.
public class DynamicAnimation {
    protected final float convertTime;
    protected final boolean repeat;

    public DynamicAnimation(float convertTime, boolean repeat) {
        this.convertTime = convertTime;
        this.repeat = repeat;
    }

    public boolean isRepeat() { return repeat; }

    /** Length in seconds; 0 when the clip's length is not known here (then it never ends by time). */
    public float getTotalTime() { return 0.0F; }
}
