package com.mojang.brigadier.arguments;

// Stand-in for Brigadier's ArgumentType: parses one argument off the command line.
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
