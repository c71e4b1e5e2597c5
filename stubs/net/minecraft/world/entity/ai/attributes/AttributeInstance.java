// Stand-in for Minecraft 1.20.1 (not the game): AttributeInstance, one entity's value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    /** Glue: an instance starting at base. */
    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.baseValue = base;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    /** Glue: the value (no modifiers are kept, so the base clamped into the attribute's range). */
    public double getValue() {
        return attribute.sanitizeValue(baseValue);
    }
}
