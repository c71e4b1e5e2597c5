// Stand-in for Minecraft 1.20.1 (not the game): WallSignBlock, a sign on a wall, with a SignBlockEntity.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallSignBlock extends Block {
    public static final DirectionProperty f_58064_ = HorizontalDirectionalBlock.f_54117_;

    /** Glue: facing north by default; entities pass it. */
    public WallSignBlock() {
        super(false);
        registerDefault(f_58064_, Direction.NORTH);
    }

    @Override
    public BlockEntity newBlockEntity() {
        return new SignBlockEntity();
    }
}
