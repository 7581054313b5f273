package com.mojang.brigadier.arguments;

// Stand-in for Brigadier's FloatArgumentType: a float argument with bounds.
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min) { return new FloatArgumentType(min, Float.MAX_VALUE); }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        float value = reader.readFloat();
        // Brigadier rewinds the cursor to the number's start before a range error; this stub
        // leaves it after the number.
        if (value < minimum) throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + value);
        if (value > maximum) throw new CommandSyntaxException("Float must not be more than " + maximum + ", found " + value);
        return value;
    }
}
