// Stand-in for Minecraft 1.20.1 (not the game): AttachFace, where a button or lever is attached.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace {
    FLOOR,
    WALL,
    CEILING
}
