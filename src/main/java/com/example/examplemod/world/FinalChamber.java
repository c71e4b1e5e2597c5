package com.example.examplemod.world;

import com.example.examplemod.books.watcher.TheWatcherBook;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Underground chamber below (0, 0), reached through a trapdoor and a shaft.
 *
 * Layout:
 *   - 5×5 room, interior from Y=15 to Y=17
 *   - Floor, walls and ceiling of one block type, with an opening in the ceiling under the shaft
 *   - Single chest in center with The Watcher Book
 */
public class FinalChamber {

    /**
     * Fixed at the (0, 0) column. The chamber depth is absolute as well, not relative to the
     * surface.
     */
    private static final int ORIGIN_X = 0;
    private static final int ORIGIN_Z = 0;

    public static void spawn(ServerLevel level) {
        // The shift floors, so -4 >> 4 is -1. Chunks -2..1 on each axis are loaded, 16 in total.
        forceLoadArea(level, -4, -4, 4, 4);

        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ORIGIN_X, ORIGIN_Z);
        // The shaft only connects when surfaceY is above the ceiling at Y=18. For example, at
        // surfaceY 64 the shaft fills Y=16..63, which is 48 blocks.
        int chamberY = 15;  // lowest interior level of the chamber; the floor is one below

        // Clear the column from the chamber up to above the surface
        for (int y = chamberY; y <= surfaceY + 1; y++)
            level.m_46597_(new BlockPos(ORIGIN_X, y, ORIGIN_Z), Blocks.f_50016_.m_49966_());
        // Trapdoor at surface
        level.m_46597_(new BlockPos(ORIGIN_X, surfaceY, ORIGIN_Z),
                Blocks.f_50216_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                        .m_61124_(BlockStateProperties.f_61446_, false)
                        .m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));

        // ── 5×5 hollow room ───────────────────────────────────────────────────
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                for (int h = -1; h <= 3; h++)
                    level.m_46597_(new BlockPos(ORIGIN_X + dx, chamberY + h, ORIGIN_Z + dz),
                            Blocks.f_50016_.m_49966_());

        // Floor at Y=14, ceiling at Y=18, and walls wherever dx or dz is ±2, leaving a 3×3
        // interior three blocks high.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) {
                level.m_46597_(new BlockPos(ORIGIN_X + dx, chamberY - 1, ORIGIN_Z + dz),
                        Blocks.f_50752_.m_49966_());
                level.m_46597_(new BlockPos(ORIGIN_X + dx, chamberY + 3, ORIGIN_Z + dz),
                        Blocks.f_50752_.m_49966_());
                boolean onWall = dx == -2 || dx == 2 || dz == -2 || dz == 2;
                for (int h = 0; h <= 2; h++) {
                    if (onWall)
                        level.m_46597_(new BlockPos(ORIGIN_X + dx, chamberY + h, ORIGIN_Z + dz),
                                Blocks.f_50752_.m_49966_());
                    else
                        level.m_46597_(new BlockPos(ORIGIN_X + dx, chamberY + h, ORIGIN_Z + dz),
                                Blocks.f_50016_.m_49966_());
                }
            }

        // Ceiling opening at center
        level.m_46597_(new BlockPos(ORIGIN_X, chamberY + 3, ORIGIN_Z), Blocks.f_50016_.m_49966_());

        // ── Shaft, facing south, from above the chest up to below the surface ──
        for (int y = chamberY + 1; y < surfaceY; y++)
            level.m_46597_(new BlockPos(ORIGIN_X, y, ORIGIN_Z),
                    Blocks.f_50155_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));

        // ── Wall-mounted blocks on both sides of the chest ────────────────────
        level.m_46597_(new BlockPos(ORIGIN_X - 1, chamberY + 1, ORIGIN_Z - 1),
                Blocks.f_50082_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        // Both stand inside the room at Y=16, one row north of the chest, facing in toward X=0.
        level.m_46597_(new BlockPos(ORIGIN_X + 1, chamberY + 1, ORIGIN_Z - 1),
                Blocks.f_50082_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST));

        // ── Chest with The Watcher Book ───────────────────────────────────────
        BlockPos chestPos = new BlockPos(ORIGIN_X, chamberY, ORIGIN_Z);
        // The chest at Y=15 sits directly under the shaft's lowest block at Y=16.
        level.m_46597_(chestPos,
                Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest)
            chest.m_6836_(0, TheWatcherBook.create());

    }

    // Loads every chunk covering the area, plus a one-chunk margin.
    private static void forceLoadArea(ServerLevel level, int minX, int minZ, int maxX, int maxZ) {
        for (int cx = (minX >> 4) - 1; cx <= (maxX >> 4) + 1; cx++)
            for (int cz = (minZ >> 4) - 1; cz <= (maxZ >> 4) + 1; cz++)
                level.m_6522_(cx, cz, ChunkStatus.f_62326_, true);
    }
}
