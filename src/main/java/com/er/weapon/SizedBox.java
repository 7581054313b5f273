package com.er.weapon;

import yesman.epicfight.api.collider.MultiOBBCollider;

/**
 * A blade box that remembers its dimensions, so the elemental reach can ask for the same box
 * lengthened past the tip.
 */
public class SizedBox extends MultiOBBCollider {
    /**
     * Kept so that extended() can rebuild the box. Each call makes a new box and leaves this one
     * as it is.
     */
    private final int count;
    private final double vertexX, vertexY, vertexZ, centerX, centerY, centerZ;

    public SizedBox(int count, double vertexX, double vertexY, double vertexZ,
                    double centerX, double centerY, double centerZ) {
        super(count, vertexX, vertexY, vertexZ, centerX, centerY, centerZ);
        this.count = count;
        this.vertexX = vertexX;
        this.vertexY = vertexY;
        this.vertexZ = vertexZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
    }

    /**
     * The box lengthened by {@code bonus} blocks past its tip. Tips lie at negative z, so the centre
     * moves tipward by half the bonus and the grip end stays where it is.
     */
    public SizedBox extended(double bonus) {
        // Worked example: vertexZ 1 and centerZ -1 with bonus 1 give 1.5 and -1.5. The grip end
        // (center + vertex) stays at 0, and the tip goes from -2 to -3.
        return new SizedBox(count, vertexX, vertexY, vertexZ + bonus / 2.0,
                centerX, centerY, centerZ - bonus / 2.0);
    }
}
