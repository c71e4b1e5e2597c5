// Stand-in for Minecraft 1.20.1 (not the game): LadderBlock, a ladder on a wall, facing away from it.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LadderBlock extends Block {
    public static final DirectionProperty f_54337_ = HorizontalDirectionalBlock.f_54117_;

    /** Glue: facing north by default. */
    public LadderBlock() {
        super(true);
        registerDefault(f_54337_, Direction.NORTH);
    }
}
