package yesman.epicfight.api.utils.math;

// Stand-in for Epic Fight's ValueModifier: adders, multipliers and setters applied to a base value.
public record ValueModifier(float adder, float multiplier, float setter) {

    public static ValueModifier multiplier(float value) { return new ValueModifier(0.0F, value, Float.NaN); }

    public float apply(float base) {
        return Float.isNaN(setter) ? (base + adder) * multiplier : setter;
    }

    public static Calculator calculator() { return new Calculator(); }

    /** Applies attached modifiers in order. */
    public static final class Calculator {
        private final java.util.List<ValueModifier> modifiers = new java.util.ArrayList<>();

        public Calculator attach(ValueModifier modifier) {
            modifiers.add(modifier);
            return this;
        }

        public float getResult(float base) {
            for (ValueModifier m : modifiers) base = m.apply(base);
            return base;
        }
    }
}
