// Stand-in for Minecraft 1.20.1 (not the game): one option's current value, checked against the values it allows.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
    private final String caption;
    private final T initialValue;
    private final Predicate<T> allowed;
    private T value;

    /** Glue: an option with its caption key, default value, and the test a new value must pass. */
    public OptionInstance(String caption, T initialValue, Predicate<T> allowed) {
        this.caption = caption;
        this.initialValue = initialValue;
        this.allowed = allowed;
        this.value = initialValue;
    }

    /** get */
    public T m_231551_() {
        return value;
    }

    /** set: like the game, a value the option does not allow puts the default back. */
    public void m_231514_(T newValue) {
        if (newValue != null && allowed.test(newValue)) {
            this.value = newValue;
        } else {
            System.err.println("Illegal option value " + newValue + " for " + caption);
            this.value = initialValue;
        }
    }

    @Override
    public String toString() {
        return caption + ": " + value;
    }
}
