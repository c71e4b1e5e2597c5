// Stand-in for Minecraft 1.20.1 (not the game): Attribute, a ranged entity attribute such as max health.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min;
    private final double max;

    /** Glue: an attribute with its translation key, default and allowed range. */
    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** Glue: the base value when none is given. */
    public double getDefaultValue() {
        return defaultValue;
    }

    /** Glue: value clamped into the allowed range. */
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
