// Stand-in for Minecraft 1.20.1 (not the game): DoorBlock, one block of a door (facing, half, open, powered).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.create("half", DoubleBlockHalf.class);

    /** Glue: a closed, unpowered lower half facing north. */
    public DoorBlock() {
        super(true);
        registerDefault(f_52726_, Direction.NORTH);
        registerDefault(f_52727_, false);
        registerDefault(f_52730_, DoubleBlockHalf.LOWER);
        registerDefault(BlockStateProperties.POWERED, false);
    }
}
