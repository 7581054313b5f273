/*
 * Wraps java.util.Random, offering three of Minecraft's draws.
 */
package net.minecraft.util;

// Stand-in for Minecraft's RandomSource: a seeded random number source.
public interface RandomSource {
    static RandomSource create() { return create(new java.util.Random().nextLong()); }

    static RandomSource create(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new RandomSource() {
            public double nextDouble() { return r.nextDouble(); }
            public float nextFloat() { return r.nextFloat(); }
            public int nextInt(int bound) { return r.nextInt(bound); }
        };
    }

    double nextDouble();

    float nextFloat();

    int nextInt(int bound);
}
