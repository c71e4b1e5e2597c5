// Stand-in for Minecraft 1.20.1 (not the game): LevelReader, read access to a level's chunks and heights.
package net.minecraft.world.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
    /** isClientSide. */
    boolean m_5776_();

    /** getChunk: the chunk at chunk coordinates (x, z); with load it is generated if needed, else null when absent. */
    ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load);

    /** getHeight: the first free y above the column's highest block counted by the heightmap type. */
    int m_6924_(Heightmap.Types type, int x, int z);
}
