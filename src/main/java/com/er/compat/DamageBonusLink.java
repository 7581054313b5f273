/*
 * Sends damage adjustments to the leveling API through a method handle found during class
 * initialisation. If the API is missing or a call fails, it uses a local formula.
 */
package com.er.compat;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Optional bridge to the leveling mod's damage-bonus API. It passes only primitive values
 * and falls back to a local calculation if the API is absent or fails.
 */
public final class DamageBonusLink {
    /**
     * Volatile, so another thread sees it cleared after a failed call and takes the local path.
     */
    private static volatile MethodHandle bridge = probe();

    private DamageBonusLink() {
    }

    private static MethodHandle probe() {
        try {
            Class<?> api = Class.forName(
                "com.bklevels.api.DamageBonuses",
                false,
                DamageBonusLink.class.getClassLoader()
            );
            // publicLookup finds only a public static method with exactly float(Object, float,
            // int, double).
            return MethodHandles.publicLookup().findStatic(
                api,
                "apply",
                MethodType.methodType(float.class, Object.class, float.class, int.class, double.class)
            );
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | LinkageError unavailable) {
            return null;
        }
    }

    public static float apply(Object event, float current, int category, double bonus) {
        MethodHandle call = bridge;
        if (call != null) {
            try {
                // invokeExact requires this exact call shape: the float cast and the argument
                // types must match the found MethodType.
                return (float) call.invokeExact(event, current, category, bonus);
            } catch (Throwable failure) {
                // Fatal JVM errors and thread stops are passed on; every other failure turns the
                // bridge off.
                if (failure instanceof VirtualMachineError fatal) {
                    throw fatal;
                }
                if (failure instanceof ThreadDeath stop) {
                    throw stop;
                }
                // Cleared before logging, so the warning appears once and later calls use the
                // formula below.
                bridge = null;
                System.getLogger(DamageBonusLink.class.getName()).log(
                    System.Logger.Level.WARNING,
                    "Leveling bonus API unavailable; using native damage behavior: " + failure
                );
            }
        }

        // category 3 reduces damage (capped at 95%), the others scale it up
        double factor = category == 3
            ? 1d - Math.max(0d, Math.min(0.95d, bonus))
            : Math.max(0d, 1d + bonus);
        // Example: category 3 with bonus 0.2 turns 10 into 8, and a bonus of 1.5 is capped at
        // 0.95, giving 0.5. Other categories with bonus 0.5 turn 10 into 15, and a bonus of −2
        // clamps the factor to 0. A NaN or infinite bonus returns current unchanged.
        return Double.isFinite(bonus)
            ? (float) Math.min(Float.MAX_VALUE, Math.max(0d, current * factor))
            : current;
    }
}
