// Stand-in for Minecraft 1.20.1 (not the game): LevelWriter, write access to a level.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    /** addFreshEntity. */
    boolean m_7967_(Entity entity);
}
