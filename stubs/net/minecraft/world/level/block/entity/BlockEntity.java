// Stand-in for Minecraft 1.20.1 (not the game): BlockEntity, extra data kept for a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
    /** setChanged: the game marks the chunk for saving; the stand-in keeps everything in memory, so nothing is due. */
    public void m_6596_() {
    }

    /** load: reads the saved data (the base class has none). */
    public void m_142466_(CompoundTag tag) {
    }

    /** Glue: saveAdditional, writes the saved data (the base class has none). */
    protected void saveAdditional(CompoundTag tag) {
    }

    /** saveWithoutMetadata: the saved data, without id and position. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        return tag;
    }
}
