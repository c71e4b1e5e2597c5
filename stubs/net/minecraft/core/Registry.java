// Stand-in for Minecraft 1.20.1 (not the game): Registry, a marker type used in registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
