// Stand-in for Minecraft 1.20.1 (not the game): Heightmap, the kinds of column height a level reports.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        /** Every block that is not air. */
        WORLD_SURFACE,
        /** Blocks that stop movement, and fluids; leaves not counted. */
        MOTION_BLOCKING_NO_LEAVES;

        /** Glue: whether this heightmap counts the state. */
        public boolean matches(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE -> !state.m_60795_();
                case MOTION_BLOCKING_NO_LEAVES -> (state.blocksMotion()
                        || state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_)) && !state.isLeaves();
            };
        }
    }
}
