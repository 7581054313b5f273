package net.minecraft.commands.arguments;

// Stand-in for Minecraft's EntityArgument: an entity selector (@e, @a, @s, @p, or an entity id),
// resolved against the command source's level when the command runs.
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public final class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private EntityArgument() {}

    public record Selector(String text) {}

    public static EntityArgument entities() { return new EntityArgument(); }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        // Only @e, @a, @s, @p or digits pass; the game also takes @r, bracketed filters, names and
        // UUIDs, not numeric ids.
        if (text.startsWith("@") ? !List.of("@e", "@a", "@s", "@p").contains(text) : !text.matches("\\d+")) {
            throw new CommandSyntaxException("Invalid entity selector '" + text + "'");
        }
        return new Selector(text);
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        String text = context.getArgument(name, Selector.class).text();
        List<Entity> found = new ArrayList<>();
        switch (text) {
            case "@e" -> found.addAll(source.getLevel().getAllEntities());
            case "@a" -> found.addAll(source.getLevel().players());
            case "@s" -> { if (source.getEntity() != null) found.add(source.getEntity()); }
            // Without a source entity the first player wins; the game measures from the source
            // position.
            case "@p" -> source.getLevel().players().stream()
                    .min(Comparator.comparingDouble(p -> source.getEntity() == null ? 0 : p.position().distanceToSqr(source.getEntity().position())))
                    .ifPresent(found::add);
            default -> {
                Entity e = source.getLevel().getEntity(Integer.parseInt(text));
                if (e != null) found.add(e);
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }
}
