// Stand-in for Minecraft 1.20.1 (not the game): WallTorchBlock, a torch on a wall, facing away from it.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallTorchBlock extends Block {
    public static final DirectionProperty f_58119_ = HorizontalDirectionalBlock.f_54117_;

    /** Glue: facing north by default; entities pass it. */
    public WallTorchBlock() {
        super(false);
        registerDefault(f_58119_, Direction.NORTH);
    }
}
