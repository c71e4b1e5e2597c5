package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay38Book;
import com.example.examplemod.books.alex.AlexDay55Book;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * River Bridge + Submerged Chamber.
 *
 * <b>River Bridge</b>: spans the river from (startX, z) to (endX, z) along Z=2, sitting just
 * above the water surface, with a chest at its midpoint.
 *
 * <b>Submerged Chamber</b>: a small walled room below the river bed under the bridge
 * midpoint, reached through a trapdoor shaft, with a chest inside.
 */
public class BridgeStructure {

    // ===================== BRIDGE =====================

    /** Layout parameters for the river bridge. */
    private static final int BRIDGE_Z = 2;
    /**
     * The span runs from -25 to -5 inclusive: 21 columns, midpoint (-25 + -5) / 2 = -15.
     */
    private static final int BRIDGE_START_X = -5;
    private static final int BRIDGE_END_X   = -25;  // far side of the bridge

    /**
     * Build the river bridge one block above the water surface between startX and endX.
     * Three-block-wide deck with railings; lanterns at intervals.
     */
    public static void spawn(ServerLevel level) {
        int startX = BRIDGE_START_X;
        int endX = BRIDGE_END_X;
        int z = BRIDGE_Z;
        // With these constants the corners are (-28, -1) and (-2, 5). That covers the deck, both
        // railings at z±2 and the 5×5 chamber footprint, before any block is read.
        forceLoadArea(level, endX - 3, z - 3, startX + 3, z + 3);

        // Takes the highest water block found anywhere along the span, so the deck clears every
        // column's surface.
        int waterY = findWaterSurfaceY(level, startX, endX, z);
        int deckY = waterY + 1;
        buildBridge(level, startX, endX, deckY, z);
    }

    /** Build a 3-wide walking deck across the river between two X coordinates. */
    private static void buildBridge(ServerLevel level, int startX, int endX, int deckY, int z) {
        // Normalised so the loops run upward whichever side startX and endX name.
        int minX = Math.min(startX, endX);
        int maxX = Math.max(startX, endX);

        // Deck: oak planks across the full span (3 wide).
        for (int x = minX; x <= maxX; x++) {
            level.m_46597_(new BlockPos(x, deckY, z), Blocks.f_50705_.m_49966_());  // oak planks
            level.m_46597_(new BlockPos(x, deckY, z + 1), Blocks.f_50705_.m_49966_());
            level.m_46597_(new BlockPos(x, deckY, z - 1), Blocks.f_50705_.m_49966_());
            // Clear the railing line above deck level.
            level.m_46597_(new BlockPos(x, deckY + 1, z + 2), Blocks.f_50016_.m_49966_());
            level.m_46597_(new BlockPos(x, deckY + 1, z - 2), Blocks.f_50016_.m_49966_());
        }

        // Railings on both sides: a base block at deck level with a block on top.
        for (int x = minX; x <= maxX; x++) {
            level.m_46597_(new BlockPos(x, deckY, z + 2), Blocks.f_50222_.m_49966_());
            level.m_46597_(new BlockPos(x, deckY + 1, z + 2), Blocks.f_50132_.m_49966_());
            level.m_46597_(new BlockPos(x, deckY, z - 2), Blocks.f_50222_.m_49966_());
            level.m_46597_(new BlockPos(x, deckY + 1, z - 2), Blocks.f_50132_.m_49966_());
        }

        // Standing lanterns every 4 blocks on top of the railings.
        for (int x = minX; x <= maxX; x += 4) {
            level.m_46597_(new BlockPos(x, deckY + 2, z + 2), Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, false));
            level.m_46597_(new BlockPos(x, deckY + 2, z - 2), Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, false));
        }

        // End posts at both ends of the bridge.
        level.m_46597_(new BlockPos(minX, deckY, z + 2), Blocks.f_50222_.m_49966_());
        level.m_46597_(new BlockPos(minX, deckY + 1, z + 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(minX, deckY + 2, z + 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(minX, deckY, z - 2), Blocks.f_50222_.m_49966_());
        level.m_46597_(new BlockPos(minX, deckY + 1, z - 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(minX, deckY + 2, z - 2), Blocks.f_50609_.m_49966_());

        level.m_46597_(new BlockPos(maxX, deckY, z + 2), Blocks.f_50222_.m_49966_());
        level.m_46597_(new BlockPos(maxX, deckY + 1, z + 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(maxX, deckY + 2, z + 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(maxX, deckY, z - 2), Blocks.f_50222_.m_49966_());
        level.m_46597_(new BlockPos(maxX, deckY + 1, z - 2), Blocks.f_50609_.m_49966_());
        level.m_46597_(new BlockPos(maxX, deckY + 2, z - 2), Blocks.f_50609_.m_49966_());

        // Midpoint chest holding the Day 55 book.
        int midX = (minX + maxX) / 2;
        BlockPos chestPos = new BlockPos(midX, deckY + 1, z);
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        // The book goes in only if the placed block yields a chest block entity; otherwise nothing
        // is filled and no error is raised.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, AlexDay55Book.create());
        }
    }

    // ===================== CHAMBER =====================

    /**
     * Spawn the submerged chamber below the river bed under the bridge midpoint. A trapdoor
     * just under the water surface opens a shaft down to a 5×5 walled room (3×3×3 interior)
     * with two wall torches and a chest holding the Day 38 book.
     */
    public static void spawnChamber(ServerLevel level) {
        int startX = BRIDGE_START_X;
        int endX = BRIDGE_END_X;
        int z = BRIDGE_Z;
        // Uses the same area and the same water scan as spawn, so the chamber does not depend on
        // spawn having run first.
        forceLoadArea(level, endX - 3, z - 3, startX + 3, z + 3);

        int waterY = findWaterSurfaceY(level, startX, endX, z);
        int minX = Math.min(startX, endX);
        int maxX = Math.max(startX, endX);
        int midX = (minX + maxX) / 2;

        // Find the river bed directly beneath the chamber column.
        int riverBedY = findRiverBedY(level, midX, z, waterY);

        // Example: waterY 62 and riverBedY 58 give trapdoor 60, chamberTopY 57, floorY 54.
        // Interior is 54..56, the floor layer is 53 and the ceiling layer is 57. If the bed is at
        // waterY - 1, chamberTopY equals entranceTopY, the shaft loop runs zero times, and the
        // ceiling opening below replaces the trapdoor.
        int entranceTopY = waterY - 2;       // trapdoor at the top of the shaft
        int chamberTopY = riverBedY - 1;     // shaft ends at the chamber's ceiling
        int floorY = chamberTopY - 3;        // lowest interior level of the chamber

        // Trapdoor at the top of the vertical entrance shaft.
        BlockPos shaftPos = new BlockPos(midX, entranceTopY, z);
        level.m_46597_(shaftPos,
            Blocks.f_50216_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH)
                .m_61124_(BlockStateProperties.f_61446_, false)
                .m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));
        // Keep the shaft open from the trapdoor down to the chamber ceiling, walled against the river.
        for (int y = entranceTopY - 1; y >= chamberTopY; y--) {
            level.m_46597_(new BlockPos(midX, y, z), Blocks.f_50016_.m_49966_());
            level.m_46597_(new BlockPos(midX - 1, y, z), Blocks.f_50652_.m_49966_());
            level.m_46597_(new BlockPos(midX + 1, y, z), Blocks.f_50652_.m_49966_());
            level.m_46597_(new BlockPos(midX, y, z - 1), Blocks.f_50652_.m_49966_());
            level.m_46597_(new BlockPos(midX, y, z + 1), Blocks.f_50652_.m_49966_());
        }

        // 5×5 chamber footprint centered on (midX, z). Floor below floorY, room at floorY..+2.
        for (int x = -2; x <= 2; x++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Floor.
                level.m_46597_(new BlockPos(midX + x, floorY - 1, z + dz), Blocks.f_50652_.m_49966_());
                // Ceiling.
                level.m_46597_(new BlockPos(midX + x, floorY + 3, z + dz), Blocks.f_50652_.m_49966_());

                boolean edge = (x == -2 || x == 2 || dz == -2 || dz == 2);
                for (int y = 0; y <= 2; y++) {
                    if (edge) {
                        level.m_46597_(new BlockPos(midX + x, floorY + y, z + dz), Blocks.f_50652_.m_49966_());
                    } else {
                        level.m_46597_(new BlockPos(midX + x, floorY + y, z + dz), Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Open the ceiling where the entrance shaft meets the chamber.
        level.m_46597_(new BlockPos(midX, floorY + 3, z), Blocks.f_50016_.m_49966_());

        // Two wall torches light the chamber.
        level.m_46597_(new BlockPos(midX - 1, floorY + 2, z - 1), Blocks.f_50082_.m_49966_().m_61124_(
            BlockStateProperties.f_61374_, Direction.EAST));
        level.m_46597_(new BlockPos(midX + 1, floorY + 2, z - 1), Blocks.f_50082_.m_49966_().m_61124_(
            BlockStateProperties.f_61374_, Direction.WEST));

        // Chest holding the Day 38 book.
        BlockPos chestPos = new BlockPos(midX, floorY, z + 1);
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, AlexDay38Book.create());
        }
    }

    // ===================== HELPERS =====================

    private static void forceLoadArea(ServerLevel level, int minBlockX, int minBlockZ, int maxBlockX, int maxBlockZ) {
        // Corners may be passed in any order.
        int minX = Math.min(minBlockX, maxBlockX);
        int maxX = Math.max(minBlockX, maxBlockX);
        int minZ = Math.min(minBlockZ, maxBlockZ);
        int maxZ = Math.max(minBlockZ, maxBlockZ);
        // The shift floors toward negative infinity: -28 >> 4 = -2 and -2 >> 4 = -1, then one
        // chunk of margin each side. For the bridge that is cx -3..0 and cz -2..1, 16 chunks.
        for (int cx = (minX >> 4) - 1; cx <= (maxX >> 4) + 1; cx++) {
            for (int cz = (minZ >> 4) - 1; cz <= (maxZ >> 4) + 1; cz++) {
                level.m_6522_(cx, cz, ChunkStatus.f_62326_, true);
            }
        }
    }

    /** Find the topmost water block in the X range at the given Z, falling back to terrain. */
    private static int findWaterSurfaceY(ServerLevel level, int startX, int endX, int z) {
        int minX = Math.min(startX, endX);
        int maxX = Math.max(startX, endX);
        // Y is the outer loop, so the first hit is the highest matching block over the whole X
        // range. The scan stops above m_141937_ without testing it.
        for (int y = 320; y > level.m_141937_(); y--) {
            for (int x = minX; x <= maxX; x++) {
                if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_49990_)) {
                    return y;
                }
            }
        }
        // MOTION_BLOCKING_NO_LEAVES gives the Y above the top blocking block, so minus one is that
        // block itself; the deck then rests one above it.
        int midX = (minX + maxX) / 2;
        return level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, midX, z) - 1;
    }

    /**
     * Step downward from the surface until we hit non-water, non-air = the bed.
     * Falls back to 4 blocks below the surface if none is found.
     */
    private static int findRiverBedY(ServerLevel level, int x, int z, int startY) {
        // Starts at startY itself: if that block already fails both checks, startY is returned.
        for (int y = startY; y > level.m_141937_(); y--) {
            BlockState state = level.m_8055_(new BlockPos(x, y, z));
            if (!state.m_60713_(Blocks.f_49990_) && !state.m_60795_()) {
                return y;
            }
        }
        // No bed found: fall back to a few blocks below the start.
        return startY - 4;
    }
}
