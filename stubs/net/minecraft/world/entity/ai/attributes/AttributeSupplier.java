// Stand-in for Minecraft 1.20.1 (not the game): AttributeSupplier, the attributes an entity type has, with base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** Glue: a fresh instance of an attribute this type has (IllegalArgumentException otherwise, as the game). */
    public AttributeInstance createInstance(Attribute attribute) {
        Double base = baseValues.get(attribute);
        if (base == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return new AttributeInstance(attribute, base);
    }

    /** Glue: the attributes this type has. */
    public Set<Attribute> attributes() {
        return baseValues.keySet();
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder() {
        }

        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) {
            baseValues.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(baseValues);
        }
    }
}
