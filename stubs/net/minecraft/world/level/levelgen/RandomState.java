// Stand-in for Minecraft 1.20.1 (not the game): RandomState, the seeded noise state handed to chunk generators.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
