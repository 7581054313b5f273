package com.mojang.brigadier;

// Stand-in for Brigadier's CommandDispatcher: holds the command trees, parses a command line
// down a tree (literals first, then arguments, each behind its requirement) and runs the body.
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /**
     * Brigadier builds the node and returns it; this stub keeps and returns the builder itself, so
     * later then calls still change the registered tree.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
        return command;
    }

    public Map<String, LiteralArgumentBuilder<S>> getRoots() { return roots; }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Brigadier parses the input as given; this stub first drops one leading slash.
        StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
        String first = reader.readUnquotedString();
        LiteralArgumentBuilder<S> root = roots.get(first);
        if (root == null || !root.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        while (true) {
            reader.skipWhitespace();
            if (!reader.canRead()) break;
            node = next(node, reader, source, args);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private ArgumentBuilder<S, ?> next(ArgumentBuilder<S, ?> node, StringReader reader, S source,
                                       Map<String, Object> args) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(word)
                    && child.getRequirement().test(source)) return child;
        }
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> arg && child.getRequirement().test(source)) {
                reader.setCursor(start);
                try {
                    args.put(arg.getName(), arg.getType().parse(reader));
                    return child;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Incorrect argument for command: " + word);
    }
}
