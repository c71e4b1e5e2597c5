// Stand-in for Minecraft 1.20.1 (not the game): LevelLightEngine, which chunks keep their light data (no light is computed here).
package net.minecraft.world.level.lighting;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.level.ChunkPos;

public class LevelLightEngine {
    private final Set<Long> retained = new HashSet<>();

    public LevelLightEngine() {
    }

    /** retainData: whether the chunk's light data is kept. */
    public synchronized void m_6462_(ChunkPos pos, boolean retain) {
        if (retain) {
            retained.add(pos.m_45588_());
        } else {
            retained.remove(pos.m_45588_());
        }
    }

    /** Glue: true while the chunk's light data is kept. */
    public synchronized boolean isRetained(ChunkPos pos) {
        return retained.contains(pos.m_45588_());
    }
}
