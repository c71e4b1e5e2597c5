// Stand-in for Minecraft 1.20.1 (not the game): BlockState, a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** Glue: made by Block only; each combination of values has one BlockState. */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) {
        return owner.stateWith(values);
    }

    @Override
    protected String ownerName() {
        ResourceLocation id = owner.id();
        return id == null ? String.valueOf(owner) : id.toString();
    }
}
