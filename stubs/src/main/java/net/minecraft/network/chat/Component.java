package net.minecraft.network.chat;

// Stand-in for Minecraft's Component: chat text, either literal or a translation key.
public record Component(String text) {
    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key) { return new Component(key); }

    public String getString() { return text; }
}
