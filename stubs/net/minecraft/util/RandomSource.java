// Stand-in for Minecraft 1.20.1 (not the game): RandomSource, a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Glue: a new source with a random seed. */
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** Glue: a new source from the seed (Java's LCG, as Minecraft's legacy source). */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    /** Glue: 0 (inclusive) to bound (exclusive). */
    int nextInt(int bound);
}
