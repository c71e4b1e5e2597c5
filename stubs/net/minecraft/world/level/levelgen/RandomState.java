// Stand-in for Minecraft 1.20.1 (not the game): RandomState, the seeded noise state handed to chunk generators.
package net.minecraft.world.level.levelgen;

public final class RandomState {
    private final long seed;

    /** Glue: the state for a world seed. */
    public RandomState(long seed) {
        this.seed = seed;
    }
}
