// Stand-in for Minecraft 1.20.1 (not the game): SavedData, data a level keeps by name and saves when dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public SavedData() {
    }

    /** save: writes the data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty. */
    public void m_77762_() {
        dirty = true;
    }

    /** Glue: true when changed since the last save. */
    public boolean isDirty() {
        return dirty;
    }
}
