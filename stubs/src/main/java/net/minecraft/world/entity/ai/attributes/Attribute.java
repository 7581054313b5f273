package net.minecraft.world.entity.ai.attributes;

// Stand-in for Minecraft's Attribute: a named numeric stat with a default base value.
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }

}
