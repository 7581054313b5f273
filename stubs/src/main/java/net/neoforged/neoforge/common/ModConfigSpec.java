/*
 * Every defined value is read and corrected in one acceptConfig pass and then served from its
 * stored copy; comment lines are dropped here, unlike NeoForge, whose spec keeps them for the
 * written config file.
 */
package net.neoforged.neoforge.common;

// Stand-in for NeoForge's ModConfigSpec: a tree of typed, validated values read from a night-config Config.
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(Map<List<String>, ConfigValue<?>> values) {
        this.values = values;
        values.values().forEach(v -> v.spec = this);
    }

    public boolean isLoaded() { return loaded; }

    /**
     * Reads every value from the config; a number out of its range is clamped to the range, another missing
     * or invalid value is corrected to its default, and invalid list elements are dropped.
     */
    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values.values()) value.load(config == null ? null : config.get(value.path));
        loaded = true;
    }

    /** A config holding every default, as a freshly written file would. */
    public Config defaults() {
        Config config = Config.inMemory();
        for (ConfigValue<?> value : values.values()) config.set(value.path, value.defaultValue);
        return config;
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * Ignores the lines and returns the builder unchanged; NeoForge attaches them to the next
         * defined value so they appear in the file.
         */
        public Builder comment(String... lines) { return this; }

        public Builder push(String path) {
            current.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        /**
         * With nothing pushed this throws IndexOutOfBoundsException from the list, where NeoForge
         * checks the count first and throws IllegalArgumentException.
         */
        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(String path, V value) {
            List<String> full = new ArrayList<>(current);
            full.addAll(Arrays.asList(path.split("\\.")));
            value.path = full;
            values.put(full, value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, new ListValue<T>(defaultValue, elementValidator, false));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, new ListValue<T>(defaultValue, elementValidator, true));
        }

        public ModConfigSpec build() { return new ModConfigSpec(new LinkedHashMap<>(values)); }
    }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        List<String> path;
        ModConfigSpec spec;
        protected final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The value as read, or the default when the raw value is missing or invalid. */
        protected T correct(Object raw) { return raw == null ? defaultValue : castOrDefault(raw); }

        @SuppressWarnings("unchecked")
        private T castOrDefault(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue;
        }

        void load(Object raw) { value = correct(raw); }

        @Override
        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        public T getDefault() { return defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }

        public boolean getAsBoolean() { return get(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        protected Integer correct(Object raw) {
            return raw instanceof Number n && n.doubleValue() == n.intValue() ? Math.max(min, Math.min(max, n.intValue())) : defaultValue;
        }

        public int getAsInt() { return get(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        protected Double correct(Object raw) {
            return raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue;
        }

        public double getAsDouble() { return get(); }
    }

    static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;
        private final boolean allowEmpty;

        ListValue(List<? extends T> defaultValue, Predicate<Object> elementValidator, boolean allowEmpty) {
            super(defaultValue);
            this.elementValidator = elementValidator;
            this.allowEmpty = allowEmpty;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected List<? extends T> correct(Object raw) {
            if (!(raw instanceof List<?> list)) return defaultValue;
            List<T> kept = new ArrayList<>();
            for (Object element : list) if (elementValidator.test(element)) kept.add((T) element);
            return kept.isEmpty() && !allowEmpty ? defaultValue : List.copyOf(kept);
        }
    }
}
