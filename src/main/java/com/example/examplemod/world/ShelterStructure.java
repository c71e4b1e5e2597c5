/*
 * Places a 5 by 5 shelter at the highest ground level found in its footprint, first stripping
 * plants and leaves around it, filling air gaps below it and clearing the space above it. The
 * builders then run in a fixed order: floor, walls, roof and interior, each later step overwriting
 * cells the earlier ones cleared. spawnSecretRoom is separate and builds a small ladder-shaft room
 * below a given position, with a book in a chest. Each builder works in offsets from one origin at
 * floor-top level, so the floor is at height -1 and the roof at height 3.
 */
package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay12Book;
import com.example.examplemod.books.alex.AlexDay1ContinuedBook;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class ShelterStructure {

    /**
     * Spawns the shelter at the highest ground Y found across all 25 column positions.
     * Returns that Y level.
     */
    public static int spawnAndGetY(ServerLevel level, int originX, int originZ) {
        // Search all 25 columns and use the HIGHEST ground Y found
        int highestY = 0;
        // Checks every column of the 5 by 5 footprint; for example, ground at 63, 65 and 64 across
        // the columns gives 65, so no column sits above the floor.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                int y = findGroundY(level, originX + x, originZ + z);
                if (y > highestY) {
                    highestY = y;
                }
            }
        }

        // The order matters: vegetation clearing and flattening go first so that the floor, walls
        // and roof placed afterwards are not overwritten by the clearing passes.
        BlockPos origin = new BlockPos(originX, highestY, originZ);
        clearVegetationAndTrees(level, origin);
        flattenTerrain(level, origin);
        buildFloor(level, origin);
        buildWalls(level, origin);
        buildRoof(level, origin);
        buildInterior(level, origin);
        return highestY;
    }

    // Secret room

    /**
     * Spawns the secret room beneath the furnace at furnacePos.
     * Shaft is 1x1, 6 blocks deep, with ladders.
     * Room is centred 7 blocks below the furnace, ceiling 4 blocks below it.
     * Contains a torch and a chest holding a book.
     */
    public static void spawnSecretRoom(ServerLevel level, BlockPos furnacePos) {
        // 1x1 shaft from furnace drop down to room level
        for (int y = 1; y <= 6; y++) {
            // Clears the six cells below the position; the ladders placed next then fill those
            // same cells.
            level.m_46597_(furnacePos.m_6625_(y), Blocks.f_50016_.m_49966_());
        }

        // Ladder
        for (int y = 1; y <= 6; y++) {
            level.m_46597_(furnacePos.m_6625_(y),
                    Blocks.f_50155_.m_49966_().m_61124_(
                            LadderBlock.f_54337_,
                            Direction.SOUTH));
        }

        // Room 7 blocks below the furnace
        BlockPos roomOrigin = furnacePos.m_6625_(7);

        // The ceiling skips only the centre cell, so the shaft opens into the room, but the
        // interior clearing at heights 0 to 2 also turns the ladder cells 5 and 6 below the
        // position back to air.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_46597_(roomOrigin.m_7918_(x, -1, z), Blocks.f_50705_.m_49966_()); // floor
                if (x != 0 || z != 0) level.m_46597_(roomOrigin.m_7918_(x,  3, z), Blocks.f_50705_.m_49966_()); // ceiling, open under the shaft
                // Clear the 3x3x3 interior
                for (int h = 0; h <= 2; h++) {
                    level.m_46597_(roomOrigin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                }
            }
        }

        // These walls fill all eight outer cells of the 3 by 3 ring, so the only open space left
        // is the centre column at X 0, Z 0.
        for (int h = 0; h <= 2; h++) {
            // Walls
            for (int x = -1; x <= 1; x++) {
                level.m_46597_(roomOrigin.m_7918_(x, h, -1), Blocks.f_50705_.m_49966_());
                level.m_46597_(roomOrigin.m_7918_(x, h,  1), Blocks.f_50705_.m_49966_());
            }
            level.m_46597_(roomOrigin.m_7918_(-1, h, 0), Blocks.f_50705_.m_49966_());
            level.m_46597_(roomOrigin.m_7918_(1,  h, 0), Blocks.f_50705_.m_49966_());
        }

        // Opening (2 blocks tall, on north wall)
        level.m_46597_(roomOrigin.m_7918_(0, 1, -1), Blocks.f_50016_.m_49966_());
        // Height 0 of this north cell stays wall, so the opening is a two-high gap standing one
        // block above the room floor.
        level.m_46597_(roomOrigin.m_7918_(0, 2, -1), Blocks.f_50016_.m_49966_());

        // Torch
        level.m_46597_(roomOrigin.m_7918_(0, 2, 0), Blocks.f_50081_.m_49966_());

        // Loot chest
        BlockPos chestPos = roomOrigin.m_7918_(0, 0, 0);
        // The chest takes the centre floor cell, directly under the shaft, with the torch two
        // blocks above it.
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(
                ChestBlock.f_51478_,
                Direction.NORTH));
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity be) {
            be.m_6836_(0, AlexDay1ContinuedBook.create());
        }
    }

    //  Flatten terrain

    private static void flattenTerrain(ServerLevel level, BlockPos origin) {
        // Works on the footprint only, from 20 below the origin to 4 above it.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                for (int h = -20; h <= 4; h++) {
                    BlockPos pos = origin.m_7918_(x, h, z);

                    if (h >= -20) {
                        // Fill air below the floor level
                        if (h <= -1) {
                            // Only air is filled. For example, if a column's ground is at 63 and
                            // the origin is at 65, the air cell at 64 is filled and solid blocks
                            // at 63 and below are left unchanged.
                            BlockState state = level.m_8055_(pos);
                            if (state.m_60795_()) { // only replace actual air
                                level.m_46597_(pos, Blocks.f_50493_.m_49966_());
                            }
                        } else {
                            // Clear everything above the floor
                            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                        }
                    }
                }
            }
        }
    }

    //  Ground finder

    private static int findGroundY(ServerLevel level, int x, int z) {
        // Same downward scan as in the mine builder, but with a shorter passable list and a longer
        // terrain list, so the two can return different Y values for the same column.
        for (int y = 320; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockPos below = new BlockPos(x, y - 1, z);
            BlockState stateHere = level.m_8055_(pos);
            BlockState stateBelow = level.m_8055_(below);

            boolean hereIsPassable = stateHere.m_60795_()
                    || stateHere.m_204336_(BlockTags.f_13035_)
                    || stateHere.m_204336_(BlockTags.f_13106_)
                    || stateHere.m_60713_(Blocks.f_50359_)
                    || stateHere.m_60713_(Blocks.f_50034_)
                    || stateHere.m_60713_(Blocks.f_50035_)
                    || stateHere.m_60713_(Blocks.f_50360_)
                    || stateHere.m_60713_(Blocks.f_50191_)
                    || stateHere.m_60713_(Blocks.f_50125_);


            boolean belowIsTerrain = stateBelow.m_60713_(Blocks.f_50440_)
                    || stateBelow.m_60713_(Blocks.f_50493_)
                    || stateBelow.m_60713_(Blocks.f_49992_)
                    || stateBelow.m_60713_(Blocks.f_49994_)
                    || stateBelow.m_60713_(Blocks.f_50069_)
                    || stateBelow.m_60713_(Blocks.f_50546_)
                    || stateBelow.m_60713_(Blocks.f_50599_)
                    || stateBelow.m_60713_(Blocks.f_50195_)
                    || stateBelow.m_60713_(Blocks.f_50127_)
                    || stateBelow.m_60713_(Blocks.f_49993_)
                    || stateBelow.m_60713_(Blocks.f_50352_)
                    || stateBelow.m_60713_(Blocks.f_50287_)
                    || stateBelow.m_60713_(Blocks.f_50288_)
                    || stateBelow.m_60713_(Blocks.f_50301_)
                    || stateBelow.m_60713_(Blocks.f_50291_)
                    || stateBelow.m_60713_(Blocks.f_50299_)
                    || stateBelow.m_60713_(Blocks.f_152549_)
                    || stateBelow.m_60713_(Blocks.f_220864_)
                    || stateBelow.m_60713_(Blocks.f_220834_);

            if (hereIsPassable && belowIsTerrain) return y;
        }
        // With no matching pair in the scanned range the column reports 64, which then takes part
        // in the highest-Y comparison like any other result.
        return 64;
    }

    //  Clear vegetation and trees

    private static void clearVegetationAndTrees(ServerLevel level, BlockPos origin) {
        // The area is 21 by 21, extending 8 blocks beyond the footprint on each side and covering
        // heights -1 to 20 above the origin.
        for (int x = -8; x <= 12; x++) {
            for (int z = -8; z <= 12; z++) {
                for (int h = -1; h <= 20; h++) {
                    BlockPos pos = origin.m_7918_(x, h, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_204336_(BlockTags.f_13106_)
                            || state.m_204336_(BlockTags.f_13035_)
                            || state.m_60713_(Blocks.f_50034_)
                            || state.m_60713_(Blocks.f_50035_)
                            || state.m_60713_(Blocks.f_50359_)
                            || state.m_60713_(Blocks.f_50360_)
                            || state.m_60713_(Blocks.f_50191_)
                            || state.m_60713_(Blocks.f_50036_)
                            || state.m_60713_(Blocks.f_50128_)) {
                        // Matching blocks are replaced with Blocks.f_50016_, the same block the
                        // other clearing loops use.
                        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    //  Floor: 5x5 layer just below origin Y level

    private static void buildFloor(ServerLevel level, BlockPos origin) {
        // Also clears heights 0 to 3, so the roof layer at height 3 is cleared here and then
        // rebuilt by buildRoof.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                // Floor
                level.m_46597_(origin.m_7918_(x, -1, z), Blocks.f_50705_.m_49966_());
                // Clear the space above the floor
                for (int h = 0; h <= 3; h++) {
                    level.m_46597_(origin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                }
            }
        }
    }

    //  Walls: 3 tall, doorway front center (z=0)

    private static void buildWalls(ServerLevel level, BlockPos origin) {
        // North and South walls (z=0 is front/doorway side)
        for (int x = 0; x <= 4; x++) {
            // The front and back rows span the full width, including the corners, so the side
            // walls only need Z 1 to 3.
            for (int h = 0; h <= 2; h++) {
                level.m_46597_(origin.m_7918_(x, h, 0), Blocks.f_50705_.m_49966_()); // front wall
                level.m_46597_(origin.m_7918_(x, h, 4), Blocks.f_50705_.m_49966_()); // back wall
            }
        }
        // West and East walls
        for (int z = 1; z <= 3; z++) {
            for (int h = 0; h <= 2; h++) {
                level.m_46597_(origin.m_7918_(0, h, z), Blocks.f_50705_.m_49966_()); // left wall
                level.m_46597_(origin.m_7918_(4, h, z), Blocks.f_50705_.m_49966_()); // right wall
            }
        }

        // Doorway: center of front wall (x=2, z=0), 2 blocks tall
        level.m_46597_(origin.m_7918_(2, 0, 0), Blocks.f_50016_.m_49966_());
        // The two doorway cells are cleared and then overwritten by the two door halves below;
        // each half is set on its own block with the same facing and a closed state.
        level.m_46597_(origin.m_7918_(2, 1, 0), Blocks.f_50016_.m_49966_());

        // Door at the doorway
        level.m_46597_(origin.m_7918_(2, 0, 0),
                Blocks.f_50154_.m_49966_()
                        .m_61124_(DoorBlock.f_52726_, Direction.SOUTH)
                        .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                        .m_61124_(DoorBlock.f_52727_, false));
        level.m_46597_(origin.m_7918_(2, 1, 0),
                Blocks.f_50154_.m_49966_()
                        .m_61124_(DoorBlock.f_52726_, Direction.SOUTH)
                        .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER)
                        .m_61124_(DoorBlock.f_52727_, false));
    }

    //  Roof: single layer at origin + 3

    private static void buildRoof(ServerLevel level, BlockPos origin) {
        // Covers the full footprint at height 3, sitting directly on the three-high walls.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                level.m_46597_(origin.m_7918_(x, 3, z), Blocks.f_50705_.m_49966_());
            }
        }
    }

    //  Interior: furnace, bed, chest with items and Day 12 book

    private static void buildInterior(ServerLevel level, BlockPos origin) {
        // Clear the 3x3 inner area
        for (int x = 1; x <= 3; x++) {
            // This covers exactly the space inside the walls: X and Z 1 to 3, heights 0 to 2.
            for (int z = 1; z <= 3; z++) {
                for (int h = 0; h <= 2; h++) {
                    level.m_46597_(origin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                }
            }
        }

        // Furnace and crafting table
        level.m_46597_(origin.m_7918_(1, 0, 1),
                Blocks.f_50094_.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.SOUTH));
        level.m_46597_(origin.m_7918_(2, 0, 3), Blocks.f_50091_.m_49966_());

        // Bed: foot at (1,0,2), head at (1,0,3) facing south
        level.m_46597_(origin.m_7918_(1, 0, 2),
                Blocks.f_50028_.m_49966_()
                        .m_61124_(BedBlock.f_54117_,
                                Direction.SOUTH)
                        .m_61124_(BedBlock.f_49440_,
                                BedPart.FOOT));
        // The head is one Z further than the foot, which matches the south facing set on both
        // halves.
        level.m_46597_(origin.m_7918_(1, 0, 3),
                Blocks.f_50028_.m_49966_()
                        .m_61124_(BedBlock.f_54117_,
                                Direction.SOUTH)
                        .m_61124_(BedBlock.f_49440_,
                                BedPart.HEAD));

        // Loot chest at back corner
        BlockPos chestPos = origin.m_7918_(3, 0, 3);
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(
                ChestBlock.f_51478_,
                Direction.NORTH));
        // Slots 0 to 3 are filled only when the placed block has a ChestBlockEntity; slot 3 holds
        // the stack from AlexDay12Book.create().
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42406_, 12));
            chest.m_6836_(1, new ItemStack(Items.f_42486_, 8));
            chest.m_6836_(2, new ItemStack(Items.f_42410_, 10));
            chest.m_6836_(3, AlexDay12Book.create());
        }
    }
}
