// Stand-in for Minecraft 1.20.1 (not the game): BlockTags, the block tags the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>(Registries.BLOCK, new ResourceLocation("minecraft", "leaves"));
    public static final TagKey<Block> f_13106_ = new TagKey<>(Registries.BLOCK, new ResourceLocation("minecraft", "logs"));
}
