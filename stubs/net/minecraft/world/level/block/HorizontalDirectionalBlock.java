// Stand-in for Minecraft 1.20.1 (not the game): HorizontalDirectionalBlock, a block facing one of four directions.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_;

    /** Glue: facing north by default. */
    public HorizontalDirectionalBlock(boolean blocksMotion) {
        super(blocksMotion);
        registerDefault(f_54117_, Direction.NORTH);
    }
}
