// Stand-in for Minecraft 1.20.1 (not the game): ChestBlock, a chest facing a direction, with a ChestBlockEntity.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ChestBlock extends Block {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;

    /** Glue: facing north by default. */
    public ChestBlock() {
        super(true);
        registerDefault(f_51478_, Direction.NORTH);
    }

    @Override
    public BlockEntity newBlockEntity() {
        return new ChestBlockEntity();
    }
}
