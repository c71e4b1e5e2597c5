// Stand-in for Minecraft 1.20.1 (not the game): FenceGateBlock, a fence gate (facing, open, powered).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty f_53341_ = BlockStateProperties.f_61446_;

    /** Glue: a closed, unpowered gate facing north. */
    public FenceGateBlock() {
        super(true);
        registerDefault(f_53341_, false);
        registerDefault(BlockStateProperties.POWERED, false);
    }
}
