// Stand-in for Minecraft 1.20.1 (not the game): BlockStateProperties, the shared block-state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ =
            DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final EnumProperty<Half> f_61402_ = EnumProperty.create("half", Half.class);
    public static final IntegerProperty f_61409_ = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty f_61423_ = IntegerProperty.create("moisture", 0, 7);
    public static final BooleanProperty f_61446_ = BooleanProperty.create("open");
    /** Glue: POWERED, shared by buttons, doors, fence gates and trapdoors. */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
}
