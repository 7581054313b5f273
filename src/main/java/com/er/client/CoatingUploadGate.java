/*
 * Per-sprite gate that decides when animated coating frames may upload. markVisible resets a tick
 * count, each outermost animation tick advances it, and uploads inside a tick are suppressed once
 * the count passes VISIBLE_GRACE_TICKS.
 */
package com.er.client;

public final class CoatingUploadGate {
    public static final int VISIBLE_GRACE_TICKS = 20;

    private final boolean enabled;
    /** Start past the grace window so uploads stay suppressed until the sprite is first drawn. */
    private int ticksSinceVisible = VISIBLE_GRACE_TICKS + 1;
    private int animationDepth;

    public CoatingUploadGate(boolean enabled) {
        this.enabled = enabled;
    }

    public static boolean targets(String namespace, String path) {
        return "er_animations".equals(namespace) && path.startsWith("item/coating/");
    }

    public void markVisible() {
        ticksSinceVisible = 0;
    }

    public void beginAnimationTick() {
        // Only the outermost tick counts, and the count stops at 21, so after a mark the next 20
        // ticks upload and the 21st is suppressed.
        if (animationDepth++ == 0 && ticksSinceVisible <= VISIBLE_GRACE_TICKS) ticksSinceVisible++;
    }

    public void endAnimationTick() {
        if (animationDepth > 0) animationDepth--;
    }

    public boolean insideAnimationTick() {
        return animationDepth > 0;
    }

    public boolean suppressUpload() {
        return enabled && insideAnimationTick() && ticksSinceVisible > VISIBLE_GRACE_TICKS;
    }
}
