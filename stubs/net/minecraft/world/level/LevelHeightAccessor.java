// Stand-in for Minecraft 1.20.1 (not the game): LevelHeightAccessor, the vertical extent of a level or chunk.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    /** getMinBuildHeight: the lowest y that can hold a block. */
    int m_141937_();

    /** Glue: the number of block layers (the highest y is m_141937_() + getHeight() - 1). */
    int getHeight();

    /** Glue: true when y is outside the build height. */
    default boolean isOutsideBuildHeight(int y) {
        return y < m_141937_() || y >= m_141937_() + getHeight();
    }
}
