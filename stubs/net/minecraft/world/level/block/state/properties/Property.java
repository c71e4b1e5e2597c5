// Stand-in for Minecraft 1.20.1 (not the game): Property, a named block-state property with its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /** Glue: the property's name, as in "facing=north". */
    public String getName() {
        return name;
    }

    /** Glue: every value the property allows. */
    public abstract Collection<T> getPossibleValues();

    /** Glue: the name of a value, as in "facing=north". */
    public abstract String getName(T value);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}";
    }
}
