// Stand-in for Minecraft 1.20.1 (not the game): BlockBehaviour, the base of blocks, with BlockStateBase.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BlockBehaviour {
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return owner.isIn(tag);
        }

        public boolean m_60795_() {
            return owner == Blocks.f_50016_ || owner == Blocks.f_50626_;
        }

        /** Glue: whether entities collide with it (false for air, fluids, plants, torches, buttons, snow layers...). */
        public boolean blocksMotion() {
            return owner.blocksMotion();
        }

        /** Glue: whether it is in the leaves tag. */
        public boolean isLeaves() {
            return owner.isIn(net.minecraft.tags.BlockTags.f_13035_);
        }
    }
}
