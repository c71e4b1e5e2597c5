// Stand-in for Minecraft 1.20.1 (not the game): HolderSet, a fixed list of holders.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> {
    Stream<Holder<T>> m_203614_();

    static <T> Direct<T> m_205800_(List<? extends Holder<T>> contents) {
        return new Direct<>(List.copyOf(contents));
    }

    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public Stream<Holder<T>> m_203614_() {
            return contents.stream();
        }

        @Override
        public String toString() {
            return "DirectSet" + contents;
        }
    }
}
