// Stand-in for Minecraft 1.20.1 (not the game): StairBlock, stairs (facing, half).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;

public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.f_61402_;

    /** Glue: bottom stairs facing north. */
    public StairBlock() {
        super(true);
        registerDefault(f_56841_, Direction.NORTH);
        registerDefault(f_56842_, Half.BOTTOM);
    }
}
