package yesman.epicfight.api.utils.math;

// Stand-in for Epic Fight's OpenMatrix4f: a 4x4 affine transform (row-major here) with the products the mod uses.
import net.minecraft.world.phys.Vec3;

public class OpenMatrix4f {
    /**
     * Entries are doubles here, whereas Epic Fight's OpenMatrix4f stores floats, so results can
     * differ from it in the last digits.
     */
    final double[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** this = this x rotation about the axis. */
    public OpenMatrix4f rotateDeg(float degrees, Vec3f axis) {
        double a = Math.toRadians(degrees), c = Math.cos(a), s = Math.sin(a), t = 1 - c;
        double len = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double x = axis.x / len, y = axis.y / len, z = axis.z / len;
        OpenMatrix4f r = new OpenMatrix4f();
        r.set(0, 0, t * x * x + c); r.set(0, 1, t * x * y - s * z); r.set(0, 2, t * x * z + s * y);
        r.set(1, 0, t * x * y + s * z); r.set(1, 1, t * y * y + c); r.set(1, 2, t * y * z - s * x);
        r.set(2, 0, t * x * z - s * y); r.set(2, 1, t * y * z + s * x); r.set(2, 2, t * z * z + c);
        return mulBack(r);
    }

    public OpenMatrix4f translate(Vec3 v) {
        OpenMatrix4f t = new OpenMatrix4f();
        t.set(0, 3, v.x); t.set(1, 3, v.y); t.set(2, 3, v.z);
        return mulBack(t);
    }

    /** this = this x other. */
    public OpenMatrix4f mulBack(OpenMatrix4f other) {
        System.arraycopy(mul(this, other, null).m, 0, m, 0, 16);
        return this;
    }

    /** this = other x this. */
    public OpenMatrix4f mulFront(OpenMatrix4f other) {
        System.arraycopy(mul(other, this, null).m, 0, m, 0, 16);
        return this;
    }

    private double get(int row, int col) { return m[row * 4 + col]; }

    private void set(int row, int col, double v) { m[row * 4 + col] = v; }

    public static OpenMatrix4f mul(OpenMatrix4f left, OpenMatrix4f right, OpenMatrix4f dest) {
        OpenMatrix4f out = new OpenMatrix4f();
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) sum += left.get(r, k) * right.get(k, c);
                out.set(r, c, sum);
            }
        if (dest == null) return out;
        System.arraycopy(out.m, 0, dest.m, 0, 16);
        return dest;
    }

    /** The inverse of an affine transform, or null when it is singular. */
    public static OpenMatrix4f invert(OpenMatrix4f src, OpenMatrix4f dest) {
        double a = src.get(0, 0), b = src.get(0, 1), c = src.get(0, 2);
        double d = src.get(1, 0), e = src.get(1, 1), f = src.get(1, 2);
        double g = src.get(2, 0), h = src.get(2, 1), i = src.get(2, 2);
        double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        // Only the upper 3x3 block and the translation are inverted here, and the bottom row is
        // set to 0 0 0 1, unlike Epic Fight's full 4x4 inverse. Null comes back for any
        // determinant below 1e-12, not just zero.
        if (Math.abs(det) < 1.0E-12) return null;
        double[][] inv = {
                {(e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det},
                {(f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det},
                {(d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det}};
        OpenMatrix4f out = dest == null ? new OpenMatrix4f() : dest;
        for (int r = 0; r < 3; r++) {
            double t = 0;
            for (int k = 0; k < 3; k++) {
                out.set(r, k, inv[r][k]);
                t -= inv[r][k] * src.get(k, 3);
            }
            out.set(r, 3, t);
        }
        out.set(3, 0, 0); out.set(3, 1, 0); out.set(3, 2, 0); out.set(3, 3, 1);
        return out;
    }

    /** The transformed point. */
    public static Vec3 transform(OpenMatrix4f mat, Vec3 v) {
        return new Vec3(mat.get(0, 0) * v.x + mat.get(0, 1) * v.y + mat.get(0, 2) * v.z + mat.get(0, 3),
                mat.get(1, 0) * v.x + mat.get(1, 1) * v.y + mat.get(1, 2) * v.z + mat.get(1, 3),
                mat.get(2, 0) * v.x + mat.get(2, 1) * v.y + mat.get(2, 2) * v.z + mat.get(2, 3));
    }
}
