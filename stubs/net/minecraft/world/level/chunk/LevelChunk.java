// Stand-in for Minecraft 1.20.1 (not the game): LevelChunk, a finished chunk that belongs to a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    /** An empty chunk of the level. */
    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    /** The finished chunk made from a generated ProtoChunk (its blocks and block entities move over). */
    public LevelChunk(Level level, ProtoChunk proto) {
        super(proto);
        this.level = level;
    }

    /** getLevel. */
    public Level m_62953_() {
        return level;
    }
}
