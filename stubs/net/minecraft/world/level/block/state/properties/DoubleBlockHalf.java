// Stand-in for Minecraft 1.20.1 (not the game): DoubleBlockHalf, the upper or lower block of a door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER,
    LOWER
}
