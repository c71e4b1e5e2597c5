// Stand-in for Minecraft 1.20.1 (not the game): Holder, a registry value with its key.
package net.minecraft.core;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface Holder<T> extends Supplier<T> {
    T m_203334_();

    boolean m_203565_(ResourceKey<T> key);

    @Override
    default T get() {
        return m_203334_();
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        /** Glue: a holder for key; a null value is looked up in the key's ForgeRegistry on first use. */
        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** Glue: this holder's key. */
        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T m_203334_() {
            if (value == null) {
                value = ForgeRegistry.byKey(key.registry()).getValue(key.m_135782_());
                if (value == null) {
                    throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
                }
            }
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            return key == other;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
