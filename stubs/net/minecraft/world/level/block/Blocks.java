// Stand-in for Minecraft 1.20.1 (not the game): Blocks, the vanilla blocks the mod names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(false));
    public static final Block f_50626_ = register("void_air", new Block(false));
    public static final Block f_49990_ = register("water", new Block(false));
    public static final Block f_49991_ = register("lava", new Block(false));
    public static final Block f_50069_ = solid("stone");
    public static final Block f_50440_ = solid("grass_block");
    public static final Block f_50493_ = solid("dirt");
    public static final Block f_50546_ = solid("coarse_dirt");
    public static final Block f_50599_ = solid("podzol");
    public static final Block f_152549_ = solid("rooted_dirt");
    public static final Block f_220864_ = solid("mud");
    public static final Block f_220834_ = solid("muddy_mangrove_roots");
    public static final Block f_50195_ = solid("mycelium");
    public static final Block f_50652_ = solid("cobblestone");
    public static final Block f_50705_ = solid("oak_planks");
    public static final Block f_50752_ = solid("bedrock");
    public static final Block f_49992_ = solid("sand");
    public static final Block f_49993_ = solid("red_sand");
    public static final Block f_49994_ = solid("gravel");
    public static final Block f_50062_ = solid("sandstone");
    public static final Block f_50080_ = solid("obsidian");
    public static final Block f_152550_ = solid("deepslate");
    public static final Block f_50222_ = solid("stone_bricks");
    public static final Block f_50470_ = solid("smooth_stone");
    public static final Block f_50492_ = solid("purpur_block");
    public static final Block f_50259_ = solid("end_stone");
    public static final Block f_50134_ = solid("netherrack");
    public static final Block f_50135_ = solid("soul_sand");
    public static final Block f_50141_ = solid("glowstone");
    public static final Block f_50126_ = solid("ice");
    public static final Block f_50354_ = solid("packed_ice");
    public static final Block f_50568_ = solid("blue_ice");
    public static final Block f_50127_ = solid("snow_block");
    public static final Block f_50352_ = solid("terracotta");
    public static final Block f_50287_ = solid("white_terracotta");
    public static final Block f_50288_ = solid("orange_terracotta");
    public static final Block f_50291_ = solid("yellow_terracotta");
    public static final Block f_50299_ = solid("brown_terracotta");
    public static final Block f_50301_ = solid("red_terracotta");
    public static final Block f_50091_ = solid("crafting_table");
    public static final Block f_50132_ = solid("oak_fence");
    public static final Block f_50609_ = solid("stone_brick_wall");
    public static final Block f_50409_ = solid("cobblestone_slab");
    public static final Block f_50128_ = solid("cactus");
    public static final Block f_49999_ = register("oak_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50000_ = register("spruce_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50001_ = register("birch_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50002_ = register("jungle_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50003_ = register("acacia_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50004_ = register("dark_oak_log", new Block(true, BlockTags.f_13106_));
    public static final Block f_50050_ = register("oak_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50051_ = register("spruce_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50052_ = register("birch_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50053_ = register("jungle_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50054_ = register("acacia_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50055_ = register("dark_oak_leaves", new Block(true, BlockTags.f_13035_));
    public static final Block f_50034_ = passable("grass");
    public static final Block f_50035_ = passable("fern");
    public static final Block f_50036_ = passable("dead_bush");
    public static final Block f_50359_ = passable("tall_grass");
    public static final Block f_50360_ = passable("large_fern");
    public static final Block f_50191_ = passable("vine");
    public static final Block f_50125_ = passable("snow");
    public static final Block f_50081_ = passable("torch");
    public static final Block f_50092_ = aged("wheat");
    public static final Block f_50250_ = aged("potatoes");
    public static final Block f_50189_ = aged("pumpkin_stem");
    public static final Block f_50093_ = farmland();
    public static final Block f_50094_ = facing("furnace");
    public static final Block f_50143_ = register("carved_pumpkin", new HorizontalDirectionalBlock(true));
    public static final Block f_50216_ = trapdoor("oak_trapdoor");
    public static final Block f_50082_ = register("wall_torch", new WallTorchBlock());
    public static final Block f_50028_ = register("red_bed", new BedBlock());
    public static final Block f_50087_ = register("chest", new ChestBlock());
    public static final Block f_50124_ = register("stone_button", new ButtonBlock());
    public static final Block f_50145_ = register("cake", new CakeBlock());
    public static final Block f_50154_ = register("oak_door", new DoorBlock());
    public static final Block f_50155_ = register("ladder", new LadderBlock());
    public static final Block f_50157_ = register("cobblestone_stairs", new StairBlock());
    public static final Block f_50158_ = register("oak_wall_sign", new WallSignBlock());
    public static final Block f_50192_ = register("oak_fence_gate", new FenceGateBlock());
    public static final Block f_50681_ = register("lantern", new LanternBlock());

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }

    private static Block solid(String id) {
        return register(id, new Block(true));
    }

    private static Block passable(String id) {
        return register(id, new Block(false));
    }

    /** Crops and stems: age 0..7, starting at 0. */
    private static Block aged(String id) {
        Block block = new Block(false);
        block.registerDefault(BlockStateProperties.f_61409_, 0);
        return register(id, block);
    }

    private static Block farmland() {
        Block block = new Block(true);
        block.registerDefault(BlockStateProperties.f_61423_, 0);
        return register("farmland", block);
    }

    private static Block facing(String id) {
        Block block = new Block(true);
        block.registerDefault(BlockStateProperties.f_61374_, Direction.NORTH);
        return register(id, block);
    }

    private static Block trapdoor(String id) {
        Block block = new Block(true);
        block.registerDefault(BlockStateProperties.f_61374_, Direction.NORTH);
        block.registerDefault(BlockStateProperties.f_61446_, false);
        block.registerDefault(BlockStateProperties.f_61402_, Half.BOTTOM);
        block.registerDefault(BlockStateProperties.POWERED, false);
        return register(id, block);
    }
}
