package com.mojang.brigadier.context;

// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of a run.
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Brigadier wraps a primitive class first, so float.class matches a Float; here it fails.
        if (!type.isInstance(value)) throw new IllegalArgumentException("Argument '" + name + "' is " + value.getClass() + ", not " + type);
        return type.cast(value);
    }
}
