/*
 * Builds a fixed structure at one surface column: an entrance frame, a 40-step descending
 * stairway, and a stone room at the bottom holding a framed book and two stocked chests. Only the
 * Y of the surface is searched, through findGroundY, and every builder derives its blocks from
 * that one surface position. The room's position is computed twice, in buildBottomRoom and in
 * spawnAndGetRoomOrigin, as surface plus 40 in X and minus 40 in Y, so the two must change
 * together. The steps run in the order entrance, staircase, room, and the room's walls and door
 * cut across the last step.
 */
package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay23Book;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;

public class MineStructure {

    /**
     * Runs the same build sequence as spawnAndGetRoomOrigin but discards the room position.
     */
    public static void spawn(ServerLevel level) {
        // The X and Z are constants, so repeated calls rebuild at the same column and only the Y
        // can differ, following whatever findGroundY finds there at the time.
        int surfaceX = 392;
        int surfaceZ = -195;
        int surfaceY = findGroundY(level, surfaceX, surfaceZ);
        BlockPos surface = new BlockPos(surfaceX, surfaceY, surfaceZ);

        buildEntrance(level, surface.m_122024_());
        buildStaircase(level, surface);
        buildBottomRoom(level, surface);
    }

    /**
     * Returns the first Y, scanning down, whose block is in the passable list while the block just
     * below is in the terrain list. For example, if grass-level terrain sits at 70 with air at 71,
     * the scan skips 320 through 72 (nothing listed below them) and returns 71, the first open
     * cell above ground.
     */
    private static int findGroundY(ServerLevel level, int x, int z) {
        // Starting at 320 and going down means the highest matching pair wins, so a listed terrain
        // block on a ledge or overhang is chosen over lower ground.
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
                    || stateHere.m_60713_(Blocks.f_50125_)
                    || stateHere.m_60713_(Blocks.f_50127_)
                    || stateHere.m_60713_(Blocks.f_50126_)
                    || stateHere.m_60713_(Blocks.f_50354_)
                    || stateHere.m_60713_(Blocks.f_50568_);

            boolean belowIsTerrain = stateBelow.m_60713_(Blocks.f_50440_)
                    || stateBelow.m_60713_(Blocks.f_50493_)
                    || stateBelow.m_60713_(Blocks.f_49992_)
                    || stateBelow.m_60713_(Blocks.f_49994_)
                    || stateBelow.m_60713_(Blocks.f_50069_)
                    || stateBelow.m_60713_(Blocks.f_50546_)
                    || stateBelow.m_60713_(Blocks.f_50599_)
                    || stateBelow.m_60713_(Blocks.f_50195_)
                    || stateBelow.m_60713_(Blocks.f_49993_)
                    || stateBelow.m_60713_(Blocks.f_50352_)
                    || stateBelow.m_60713_(Blocks.f_50287_)
                    || stateBelow.m_60713_(Blocks.f_50288_)
                    || stateBelow.m_60713_(Blocks.f_50301_)
                    || stateBelow.m_60713_(Blocks.f_50291_)
                    || stateBelow.m_60713_(Blocks.f_50299_)
                    || stateBelow.m_60713_(Blocks.f_152549_)
                    || stateBelow.m_60713_(Blocks.f_220864_);

            if (hereIsPassable && belowIsTerrain) return y;
        }
        // Reached only when no Y in the scanned range matches; the structure is then built from Y
        // 64.
        return 64;
    }

    /**
     * Everything is placed in one X column, spanning Z offsets -1 to 2: Z 0 and 1 are the opening,
     * Z -1 and 2 are the pillars, matching the staircase's two lanes at Z 0 and 1.
     */
    private static void buildEntrance(ServerLevel level, BlockPos surface) {
        // Clear the 2-wide opening
        for (int h = 0; h <= 4; h++) {
            level.m_46597_(surface.m_6630_(h), Blocks.f_50016_.m_49966_());
            level.m_46597_(surface.m_7918_(0, h, 1), Blocks.f_50016_.m_49966_());
        }

        // Pillars on both sides
        for (int h = 0; h <= 3; h++) {
            level.m_46597_(surface.m_7918_(0, h, -1), Blocks.f_50652_.m_49966_());
            level.m_46597_(surface.m_7918_(0, h, 2), Blocks.f_50652_.m_49966_());
        }

        // Overhang
        level.m_46597_(surface.m_7918_(0, 4, -1),
            Blocks.f_50157_.m_49966_()
                .m_61124_(StairBlock.f_56841_, Direction.SOUTH)
                .m_61124_(StairBlock.f_56842_, Half.BOTTOM));
        level.m_46597_(surface.m_6630_(4), Blocks.f_50409_.m_49966_());
        level.m_46597_(surface.m_7918_(0, 4, 1), Blocks.f_50409_.m_49966_());

        // Right overhang side
        level.m_46597_(surface.m_7918_(0, 4, 2),
            Blocks.f_50157_.m_49966_()
                .m_61124_(StairBlock.f_56841_, Direction.NORTH)
                .m_61124_(StairBlock.f_56842_, Half.BOTTOM));

        // Lintel below the overhang
        level.m_46597_(surface.m_6630_(3), Blocks.f_50705_.m_49966_());
        // These lintel blocks overwrite height 3 of the cleared opening, so the walkable gap is
        // three blocks high (heights 0 to 2) under a four-block frame.
        level.m_46597_(surface.m_7918_(0, 3, 1), Blocks.f_50705_.m_49966_());

        // Torches
        level.m_46597_(surface.m_7918_(0, 2, -1), Blocks.f_50081_.m_49966_());
        // Placed after the pillars, so these overwrite the pillar block at height 2 on each side
        // rather than standing beside it.
        level.m_46597_(surface.m_7918_(0, 2, 2), Blocks.f_50081_.m_49966_());
    }

    /**
     * The returned position must equal the roomOrigin that buildBottomRoom computes from the same
     * surface; both use plus 40 in X and minus 40 in Y.
     */
    public static BlockPos spawnAndGetRoomOrigin(ServerLevel level) {
        int surfaceX = 392;
        int surfaceZ = -195;
        int surfaceY = findGroundY(level, surfaceX, surfaceZ);
        BlockPos surface = new BlockPos(surfaceX, surfaceY, surfaceZ);

        buildEntrance(level, surface.m_122024_());
        buildStaircase(level, surface);
        buildBottomRoom(level, surface);

        // bottom room origin = 40 blocks east and 40 blocks down from surface
        return new BlockPos(surfaceX + 40, surfaceY - 40, surfaceZ);
    }

    /**
     * Each step moves one block in X and one down in Y, two blocks wide in Z, with five cleared
     * blocks of headroom.
     */
    private static void buildStaircase(ServerLevel level, BlockPos surface) {
        int steps = 40;

        for (int i = 0; i < steps; i++) {
            // Step i sits at (i, -i) from surface, so the last step, i = 39, is at X + 39 and Y -
            // 39, one column west of the room origin.
            BlockPos stair = surface.m_7918_(i, -i, 0);
            BlockPos stairEast = surface.m_7918_(i, -i, 1);

            // Clear headroom above each step
            for (int h = 0; h <= 4; h++) {
                level.m_46597_(stair.m_6630_(h), Blocks.f_50016_.m_49966_());
                level.m_46597_(stairEast.m_6630_(h), Blocks.f_50016_.m_49966_());
            }

            // The solid block under each step is placed after the headroom clearing, so an earlier
            // step's headroom never removes it.
            level.m_46597_(stair.m_7495_(), Blocks.f_50652_.m_49966_());
            level.m_46597_(stairEast.m_7495_(), Blocks.f_50652_.m_49966_());

            // Height 4 was just cleared and is refilled here as ceiling, alternating by step: even
            // i uses Blocks.f_50652_ and odd i uses Blocks.f_50705_, giving a headroom of four.
            level.m_46597_(stair.m_6630_(4), i % 2 == 0
                    ? Blocks.f_50652_.m_49966_()
                    : Blocks.f_50705_.m_49966_());
            level.m_46597_(stairEast.m_6630_(4), i % 2 == 0
                    ? Blocks.f_50652_.m_49966_()
                    : Blocks.f_50705_.m_49966_());

            // Puts a torch on the step itself at i = 0, 6, 12, 18, 24, 30 and 36, seven in all.
            if (i % 6 == 0) {
                level.m_46597_(stair, Blocks.f_50081_.m_49966_());
            }
        }
    }

    /**
     * The interior spans X 0 to 6, Z 0 to 5 and heights 0 to 4 from roomOrigin; the floor, ceiling
     * and walls sit one block outside that range.
     */
    private static void buildBottomRoom(ServerLevel level, BlockPos surface) {
        int roomY = surface.m_123342_() - 40;
        int roomX = surface.m_123341_() + 40;
        int roomZ = surface.m_123343_();
        BlockPos roomOrigin = new BlockPos(roomX, roomY, roomZ);

        // Floor and ceiling
        for (int x = -1; x <= 7; x++) {
            // Clearing covers the whole 9 by 8 footprint, including the wall ring, so the walls
            // must be built after this loop or they would be erased.
            for (int z = -1; z <= 6; z++) {
                level.m_46597_(roomOrigin.m_7918_(x, -1, z), Blocks.f_50652_.m_49966_());
                level.m_46597_(roomOrigin.m_7918_(x, 5, z), Blocks.f_50652_.m_49966_());

                // Clear the interior
                for (int h = 0; h <= 4; h++) {
                    level.m_46597_(roomOrigin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                }

            }
        }

        // Walls (z=-1 and z=6, then x=-1 and x=7)
        for (int x = -1; x <= 7; x++) {
            // Wall loops run heights -1 to 5, so they also fill the floor and ceiling edges and
            // close the box fully.
            for (int h = -1; h <= 5; h++) {
                level.m_46597_(roomOrigin.m_7918_(x, h, -1), Blocks.f_50652_.m_49966_());
                level.m_46597_(roomOrigin.m_7918_(x, h, 6), Blocks.f_50652_.m_49966_());
            }
        }
        for (int z = 0; z <= 5; z++) {
            for (int h = -1; h <= 5; h++) {
                level.m_46597_(roomOrigin.m_7918_(-1, h, z), Blocks.f_50652_.m_49966_());
                level.m_46597_(roomOrigin.m_7918_(7, h, z), Blocks.f_50652_.m_49966_());
            }
        }

        // Door opening (4 blocks tall, 2 wide) on west wall
        for (int h = 0; h <= 3; h++) {
            // The door is cut in the X = -1 wall, the same column as the last stair step, and at Z
            // 0 and 1, the staircase's two lanes, so the stairway leads straight into the room.
            level.m_46597_(roomOrigin.m_7918_(-1, h, 0), Blocks.f_50016_.m_49966_());
            level.m_46597_(roomOrigin.m_7918_(-1, h, 1), Blocks.f_50016_.m_49966_());
        }

        // Torches
        level.m_46597_(roomOrigin.m_7918_(1, 0, 1), Blocks.f_50081_.m_49966_());
        level.m_46597_(roomOrigin.m_7918_(5, 0, 4), Blocks.f_50081_.m_49966_());

        // Book frame on east wall
        ItemFrame frame = new ItemFrame(level, roomOrigin.m_7918_(6, 2, 2), Direction.WEST);
        // The frame sits at X 6, against the east wall at X 7, facing west into the room, and
        // holds the stack from AlexDay23Book.create().
        frame.m_31789_(AlexDay23Book.create(), false);
        level.m_7967_(frame);

        // Loot chest 1
        BlockPos chest1 = roomOrigin.m_7918_(6, 0, 3);
        level.m_46597_(chest1, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.WEST));
        // The chest contents are filled only if the block entity just placed is found as a
        // ChestBlockEntity; otherwise the chest stays empty without error.
        if (level.m_7702_(chest1) instanceof ChestBlockEntity be1) {
            be1.m_6836_(0, new ItemStack(Items.f_42385_));
            be1.m_6836_(1, new ItemStack(Items.f_42000_, 32));
            be1.m_6836_(2, new ItemStack(Items.f_42406_, 6));
            be1.m_6836_(3, new ItemStack(Items.f_42594_, 64));
            be1.m_6836_(4, new ItemStack(Items.f_42647_, 32));
        }

        // Loot chest 2
        BlockPos chest2 = roomOrigin.m_7918_(6, 0, 4);
        level.m_46597_(chest2, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.WEST));
        if (level.m_7702_(chest2) instanceof ChestBlockEntity be2) {
            be2.m_6836_(0, new ItemStack(Items.f_42413_, 16));
            be2.m_6836_(1, new ItemStack(Items.f_41834_, 8));
            be2.m_6836_(2, new ItemStack(Items.f_41832_, 16));
        }
    }
}
