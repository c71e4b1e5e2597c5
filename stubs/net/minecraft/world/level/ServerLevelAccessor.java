// Stand-in for Minecraft 1.20.1 (not the game): ServerLevelAccessor, a level accessor backed by a ServerLevel.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    /** getLevel. */
    ServerLevel m_6018_();
}
