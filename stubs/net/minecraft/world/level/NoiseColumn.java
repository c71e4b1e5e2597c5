// Stand-in for Minecraft 1.20.1 (not the game): NoiseColumn, one column of generated block states.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    public NoiseColumn(int minY, BlockState[] column) {
    }
}
