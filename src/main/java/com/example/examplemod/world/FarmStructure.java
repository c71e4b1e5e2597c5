package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay20Book;
import com.example.examplemod.books.alex.AlexDay34Book;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Builds the farm structure and, separately, the trapdoor and underground cellar
 * beneath it.
 *
 * Layout (origin = (385, surface height, 157), the farm's NW corner):
 *
 *   Farmland: X=0..14, Z=0..14, moisture 7, water trenches at X=0, 5, 10
 *   Crop beds: X=1..3, X=6..8, X=11..13
 *   Fence:      X=-1..15, Z=-1..15
 *   Fence gate: X=5, Z=-1  (north wall)
 *   Chest:      X=16, Z=0  (outside the east fence)
 */
public class FarmStructure {

    /** When true, spawn skips building the farm. */
    public static final boolean TEST_MODE = false;

    /**
     * Builds the farm bed, fence, crops and chest. Safe to re-run (blocks are overwritten).
     *
     * @param level overworld ServerLevel
     */
    public static void spawn(ServerLevel level) {
        // The farm's NW corner is fixed in world coordinates. spawnCellar repeats the same pair
        // and has to be kept in step with it.
        int originX = 385;
        int originZ = 157;

        // Bounds run from two blocks west and north of the corner to 17 east and south. This
        // covers the fence at -1 and the chest at 16.
        forceLoadArea(level, originX - 2, originZ - 2, originX + 17, originZ + 17);

        // Height is sampled at the corner column only. The whole 18×18 area is built relative to
        // this one value, whatever the terrain height elsewhere, and leaves are ignored.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, originX, originZ);
        BlockPos origin = new BlockPos(originX, surfaceY, originZ);

        // With TEST_MODE set, the chunks still load and the height is still read, but nothing is
        // placed.
        if (!TEST_MODE) {
            flattenAndTill(level, origin);
            buildFence(level, origin);
            buildCrops(level, origin);
            buildChest(level, origin);

        }

    }

    /**
     * Replants the stem rows and builds the trapdoor and cellar under the farm.
     */
    public static void spawnCellar(ServerLevel level) {
        // Must match the corner in spawn exactly, or the trapdoor and cellar would not line up
        // under the stem bed.
        int originX = 385;
        int originZ = 157;
        forceLoadArea(level, originX - 2, originZ - 2, originX + 17, originZ + 17);
        // The height is read again rather than stored. The cellar lands under the farm only while
        // the corner column reports the same top as when spawn ran.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, originX, originZ);
        BlockPos origin = new BlockPos(originX, surfaceY, originZ);
        // Replanting comes first because it writes a stem at (7, 0, 7). The trapdoor placed
        // afterwards at that same spot is the block that has to remain.
        fixPumpkinRows(level, origin);
        buildTrapdoorAndCellar(level, origin);
    }

    // ─── Force-load ───────────────────────────────────────────────────────────

    // Loads every chunk covering the area, plus a one-chunk margin.
    private static void forceLoadArea(ServerLevel level, int minBlockX, int minBlockZ, int maxBlockX, int maxBlockZ) {
        // Shifting right by 4 floors to the chunk index. For example, block X 383 gives chunk 23
        // and 402 gives 25, and the margin widens this to 22..26. Z 155..174 gives 8..11, so 20
        // chunks are loaded.
        int minChunkX = (minBlockX >> 4) - 1, maxChunkX = (maxBlockX >> 4) + 1;
        int minChunkZ = (minBlockZ >> 4) - 1, maxChunkZ = (maxBlockZ >> 4) + 1;
        for (int cx = minChunkX; cx <= maxChunkX; cx++)
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++)
                level.m_6522_(cx, cz, ChunkStatus.f_62326_, true);
    }

    // ─── Step 1: Flatten + till (Y -1 ground, Y 0..5 cleared) ─────────────────

    private static void flattenAndTill(ServerLevel level, BlockPos origin) {
        // X and Z run from -1 to 16. The fence ring and the chest column at X=16 therefore also
        // get ground and cleared headroom.
        for (int x = -1; x <= 16; x++) {
            for (int z = -1; z <= 16; z++) {
                BlockPos ground = origin.m_7918_(x, -1, z);
                // Clear six levels of air above the ground. The ground itself is
                // only replaced where it is not air.
                for (int h = 0; h <= 5; h++) {
                    level.m_46597_(origin.m_7918_(x, h, z), Blocks.f_50016_.m_49966_());
                }
                // Farm area (X=0..14, Z=0..14)
                boolean farmWorkArea = (x >= 0 && x <= 14) && (z >= 0 && z <= 14);
                // Where the block under the surface level is air, it stays air. Hollows under the
                // area are not filled, and no ground is placed there.
                if (!level.m_8055_(ground).m_60795_()) {
                    if (farmWorkArea) {
                        level.m_46597_(ground,
                                Blocks.f_50093_.m_49966_().m_61124_(BlockStateProperties.f_61423_, 7));
                    } else {
                        level.m_46597_(ground, Blocks.f_50493_.m_49966_());
                    }
                }
            }
        }
        // Water trenches every 5 columns (X=0, 5, 10).
        for (int waterX = 0; waterX <= 14; waterX += 5) {
            // This runs after tilling, so water replaces the tilled ground at X=0, 5 and 10. It is
            // placed even where the ground was left as air. The next step would be X=15, which is
            // past 14, so there are exactly three trenches.
            for (int z = 0; z <= 14; z++) {
                level.m_46597_(origin.m_7918_(waterX, -1, z), Blocks.f_49990_.m_49966_());
            }
        }
    }

    // ─── Step 2: Fence boundary (Y+0) ────────────────────────────────────────

    private static void buildFence(ServerLevel level, BlockPos origin) {
        // North wall Z=-1 (X=-1..15)
        for (int x = -1; x <= 15; x++) level.m_46597_(origin.m_7918_(x, 0, -1), Blocks.f_50132_.m_49966_());
        // South wall Z=15 (X=-1..15)
        for (int x = -1; x <= 15; x++) level.m_46597_(origin.m_7918_(x, 0, 15), Blocks.f_50132_.m_49966_());
        // West wall X=-1 (Z=-1..15)
        for (int z = -1; z <= 15; z++) level.m_46597_(origin.m_7918_(-1, 0, z), Blocks.f_50132_.m_49966_());
        // East wall X=15 (Z=-1..15)
        for (int z = -1; z <= 15; z++) level.m_46597_(origin.m_7918_(15, 0, z), Blocks.f_50132_.m_49966_());
        // Fence gate in north wall at X=5
        level.m_46597_(origin.m_7918_(5, 0, -1),
                Blocks.f_50192_.m_49966_()
                        .m_61124_(FenceGateBlock.f_54117_, Direction.NORTH)
                        .m_61124_(FenceGateBlock.f_53341_, false));
    }

    // ─── Step 3: Crops (Y+0) ─────────────────────────────────────────────────
    // Three crop beds between the water trenches: X=1..3, X=6..8, X=11..13.

    private static void buildCrops(ServerLevel level, BlockPos origin) {
        // Bed 1: fully grown crops (X=1..3)
        for (int x = 1; x <= 3; x++)
            for (int z = 0; z <= 14; z++)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50092_.m_49966_().m_61124_(BlockStateProperties.f_61409_, 7));

        // Bed 2: stems, south-facing ones on even Z, age 0 on odd Z (X=6..8)
        for (int x = 6; x <= 8; x++) {
            // Even Z gives 8 rows (0..14) and odd Z gives 7 rows (1..13), which together fill all
            // 15 rows. fixPumpkinRows repeats this pattern and has to stay identical to it.
            for (int z = 0; z <= 14; z += 2)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50143_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            for (int z = 1; z <= 13; z += 2)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50189_.m_49966_().m_61124_(BlockStateProperties.f_61409_, 0));
        }

        // Bed 3: fully grown crops (X=11..13)
        for (int x = 11; x <= 13; x++)
            for (int z = 0; z <= 14; z++)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50250_.m_49966_().m_61124_(BlockStateProperties.f_61409_, 7));

    }

    // ─── Step 5: Chest (Y+0) ─────────────────────────────────────────────────

    private static void buildChest(ServerLevel level, BlockPos origin) {
        // X=16 is one block past the east fence at 15. It sits on the plain ground laid by
        // flattenAndTill, level with the fence.
        BlockPos chestPos = origin.m_7918_(16, 0, 0);
        level.m_46597_(chestPos,
                Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.WEST));
        // If no chest block entity is found here, the contents are skipped without error.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42405_, 32));
            chest.m_6836_(1, new ItemStack(Items.f_42619_, 16));
            chest.m_6836_(2, new ItemStack(Items.f_42620_, 16));
            chest.m_6836_(3, new ItemStack(Items.f_42404_, 16));
            chest.m_6836_(4, AlexDay34Book.create());
        }
    }

    // ─── Clear and replant the stem rows (X=6..8)
    // South-facing stems on even Z, age-0 stems on odd Z ─────────────────────

    private static void fixPumpkinRows(ServerLevel level, BlockPos origin) {
        // This has to reproduce bed 2 of buildCrops. Every row is cleared first, so whatever stood
        // there is replaced.
        for (int x = 6; x <= 8; x++) {
            for (int z = 0; z <= 14; z++)
                level.m_46597_(origin.m_7918_(x, 0, z), Blocks.f_50016_.m_49966_());
            for (int z = 0; z <= 14; z += 2)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50143_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            for (int z = 1; z <= 13; z += 2)
                level.m_46597_(origin.m_7918_(x, 0, z),
                        Blocks.f_50189_.m_49966_().m_61124_(BlockStateProperties.f_61409_, 0));
        }
    }

    // ─── Step 6: Trapdoor + cellar ────────────────────────────────────────────
    //
    // Trapdoor column: X=7, Z=7.
    // Shaft: surface-1 → surface-6, facing south.
    // Cellar = 5×5 (X=5..9, Z=5..9): floor at surface-8, walls surface-7..surface-5,
    // ceiling at surface-4 with an opening under the shaft.
    // Chest inside cellar at (7, surface-6, 8).

    private static void buildTrapdoorAndCellar(ServerLevel level, BlockPos origin) {
        int ox = origin.m_123341_(), oz = origin.m_123343_(), surfaceY = origin.m_123342_();
        // The header offsets follow from this value: floor cellarY-1 = surface-8, interior
        // cellarY..cellarY+2 = surface-7..surface-5, ceiling cellarY+3 = surface-4.
        int cellarY = surfaceY - 7;

        // ── Clear column + trapdoor at X=7, Z=7 ─────────────────────────────
        for (int y = surfaceY; y <= surfaceY + 20; y++)
            level.m_46597_(new BlockPos(ox + 7, y, oz + 7), Blocks.f_50016_.m_49966_());
        // Trapdoor: NORTH, closed, BOTTOM half
        level.m_46597_(new BlockPos(ox + 7, surfaceY, oz + 7),
                Blocks.f_50216_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                        .m_61124_(BlockStateProperties.f_61446_, false)
                        .m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));
        // Clear the shaft below the trapdoor (surface-1 to surface-6)
        for (int dy = -1; dy >= -6; dy--)
            level.m_46597_(new BlockPos(ox + 7, surfaceY + dy, oz + 7), Blocks.f_50016_.m_49966_());

        // ── 5×5 hollow cellar at Y surface-7 ─────────────────────────────────
        for (int dx = 5; dx <= 9; dx++)
            for (int dz = 5; dz <= 9; dz++)
                for (int h = -1; h <= 4; h++)   // -1=floor, 0-2=walls, 3=ceiling, 4=above ceiling
                    level.m_46597_(new BlockPos(ox + dx, cellarY + h, oz + dz), Blocks.f_50016_.m_49966_());

        // The clearing pass above reached h=4 (surface-3), so a layer of air stays above the
        // ceiling across the whole 5×5.
        for (int dx = 5; dx <= 9; dx++) {
            for (int dz = 5; dz <= 9; dz++) {
                level.m_46597_(new BlockPos(ox + dx, cellarY - 1, oz + dz), Blocks.f_50652_.m_49966_());
                level.m_46597_(new BlockPos(ox + dx, cellarY + 3, oz + dz), Blocks.f_50652_.m_49966_());
                boolean onWall = (dx == 5 || dx == 9 || dz == 5 || dz == 9);
                for (int h = 0; h <= 2; h++) {
                    if (onWall)
                        level.m_46597_(new BlockPos(ox + dx, cellarY + h, oz + dz), Blocks.f_50652_.m_49966_());
                    else
                        level.m_46597_(new BlockPos(ox + dx, cellarY + h, oz + dz), Blocks.f_50016_.m_49966_());
                }
            }
        }

        // ── Ceiling opening under the shaft, backing blocks for the shaft, chest base ──
        level.m_46597_(new BlockPos(ox + 7, cellarY + 3, oz + 7), Blocks.f_50016_.m_49966_());    // ceiling opening
        // Z=6 is directly north of the shaft's two lowest blocks (surface-5, surface-6), which
        // stand inside the cellar with no wall behind them. The shaft is placed only after this
        // carving, because the carving would otherwise overwrite it.
        level.m_46597_(new BlockPos(ox + 7, cellarY + 2, oz + 6), Blocks.f_50652_.m_49966_());
        level.m_46597_(new BlockPos(ox + 7, cellarY + 1, oz + 6), Blocks.f_50652_.m_49966_());
        // This raises the chest to cellarY+1 = surface-6, level with the shaft's lowest block one
        // row north.
        level.m_46597_(new BlockPos(ox + 7, cellarY, oz + 8), Blocks.f_50652_.m_49966_());    // under the chest

        // ── Shaft blocks from below the trapdoor down into the cellar ────────
        for (int dy = -1; dy >= -6; dy--)
            level.m_46597_(new BlockPos(ox + 7, surfaceY + dy, oz + 7), Blocks.f_50155_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));

        // ── Two wall-mounted blocks on the north wall, facing south ──────────
        level.m_46597_(new BlockPos(ox + 6, cellarY + 2, oz + 5), Blocks.f_50082_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // Both replace north-wall blocks at Z=5, one on each side of the shaft column X=7, at
        // surface-5.
        level.m_46597_(new BlockPos(ox + 8, cellarY + 2, oz + 5), Blocks.f_50082_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));

        // ── Chest inside cellar ───────────────────────────────────────────────
        BlockPos chestPos = new BlockPos(ox + 7, cellarY + 1, oz + 8);
        // The chest faces north, toward the foot of the shaft at Z=7.
        level.m_46597_(chestPos,
                Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH));
        // If no chest block entity is found here, the contents are skipped.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, AlexDay20Book.create());
            chest.m_6836_(1, new ItemStack(Items.f_42046_, 9));
            chest.m_6836_(2, new ItemStack(Items.f_42577_, 16));
            chest.m_6836_(3, new ItemStack(Items.f_42406_, 8));
        }

    }
}
