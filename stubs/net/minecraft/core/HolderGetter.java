// Stand-in for Minecraft 1.20.1 (not the game): HolderGetter, looks up holders by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    Holder.Reference<T> m_255043_(ResourceKey<T> key);
}
