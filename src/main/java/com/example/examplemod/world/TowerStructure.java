/*
 * Builds a small tower with a roof-top lookout at the fixed column x=110, z=159, and separately
 * digs a walled room beneath it; both hold chests stocked with books from the book classes. spawn
 * loads the surrounding chunks, takes the origin from the heightmap surface, then clears
 * obstructing blocks, raises the walls and adds the roof, in that order. spawnUnderTowerRoom is a
 * separate entry point that recovers the same origin by scanning for the tower's foundation, so
 * where it builds depends on the foundation that spawn lays. Every position is an offset from that
 * shared origin, with the 4×4 footprint at offsets 0..3.
 */
package com.example.examplemod.world;

import com.example.examplemod.books.alex.AlexDay41Book;
import com.example.examplemod.books.alex.AlexDay45Book;
import com.example.examplemod.books.watcher.AlexWatcherBook;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public class TowerStructure {

    public static void spawn(ServerLevel level) {
        int x = 110;
        int z = 159;

        // Loads the chunks before any reads or writes; the box x-2..x+6 covers clearArea's margin
        // of -1..5 with one spare block on each side.
        forceLoadArea(level, x - 2, z - 2, x + 6, z + 6);

        // MOTION_BLOCKING_NO_LEAVES gives the Y just above the highest motion-blocking, non-leaf
        // block, so offset y 0 is the first free block over the ground and the foundation at y -1
        // replaces the ground block itself.
        int topY = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        // posisi dasar tower (atas tanah)
        BlockPos origin = new BlockPos(x, topY, z);

        // Clearing runs first so its block tests see only what was already standing; buildTop then
        // cuts its roof opening above the ladder that buildTower lays.
        clearArea(level, origin);
        buildTower(level, origin);
        buildTop(level, origin);
    }

    /**
     * Spawns a buried room *under* the tower:
     *  - floor at relative Y=-6, interior cleared at -5..-2
     *  - walls around the interior at -5..-2
     *  - two wall torches and a chest holding the day 45 book
     */
    public static void spawnUnderTowerRoom(ServerLevel level) {
        int x = 110;
        int z = 159;

        forceLoadArea(level, x - 2, z - 2, x + 6, z + 6);

        // Use the same origin as the tower
        int originY = findTowerOriginY(level, x, z);
        BlockPos origin = new BlockPos(x, originY, z);

        // Room layout (interior 4×4, walls one block outside)
        // lx 0..3 → world x 110..113
        // lz 0..3 → world z 159..162
        // floor = -6, clearance = -5..-2

        // Clear interior + carve floor
        for (int lx = 0; lx <= 3; lx++) {
            for (int lz = 0; lz <= 3; lz++) {
                // The room lies directly under the tower footprint; the foundation at y -1 is left
                // in place as the ceiling, which is why clearance stops at -2.
                for (int ly = -5; ly <= -2; ly++) { // clearance
                    level.m_46597_(origin.m_7918_(lx, ly, lz),
                            Blocks.f_50016_.m_49966_());
                }
                // floor
                level.m_46597_(origin.m_7918_(lx, -6, lz),
                        Blocks.f_50652_.m_49966_());
            }
        }

        // Walls ly -5..-2
        for (int ly = -5; ly <= -2; ly++) {
            // North and South walls
            for (int lx = -1; lx <= 4; lx++) {
                // The north and south rows run lx -1..4 and so include all four corners; the west
                // and east loop below covers only lz 0..3 so corners are not written twice.
                level.m_46597_(origin.m_7918_(lx, ly, -1),
                        Blocks.f_50652_.m_49966_());
                level.m_46597_(origin.m_7918_(lx, ly, 4),
                        Blocks.f_50652_.m_49966_());
            }
            // West and East walls
            for (int lz = 0; lz <= 3; lz++) {
                level.m_46597_(origin.m_7918_(-1, ly, lz),
                        Blocks.f_50652_.m_49966_());
                level.m_46597_(origin.m_7918_(4, ly, lz),
                        Blocks.f_50652_.m_49966_());
            }
        }

        // Torch on west wall
        level.m_46597_(origin.m_7918_(0, -2, 1),
                Blocks.f_50082_.m_49966_()
                        .m_61124_(WallTorchBlock.f_58119_, Direction.EAST));

        // Torch on east wall
        level.m_46597_(origin.m_7918_(3, -2, 2),
                Blocks.f_50082_.m_49966_()
                        .m_61124_(WallTorchBlock.f_58119_, Direction.WEST));

        // Chest with the day 45 book
        BlockPos chestPos = origin.m_7918_(1, -5, 1); // just above the floor
        level.m_46597_(chestPos,
                Blocks.f_50087_.m_49966_()
                        .m_61124_(ChestBlock.f_51478_, Direction.NORTH));

        // The book is inserted only if the placed block yields a chest block entity; otherwise the
        // chest stays empty and nothing is reported.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, AlexDay45Book.create());
        }
    }

    /**
     * Finds the tower's origin Y by locating the foundation plank at
     * (x + 1, z + 1) that has air above it and a non-air block below it.
     */
    private static int findTowerOriginY(ServerLevel level, int ox, int oz) {
        // Scans top-down so the highest match wins; y stays above the minimum build height so that
        // y-1 is still a valid position.
        for (int y = 320; y > level.m_141937_(); y--) {
            // The probe column is (x+1, z+1), inside the footprint rather than on the corner
            // pillar, so at the foundation it sees a plank with open interior above.
            BlockPos plank = new BlockPos(ox + 1, y,   oz + 1);
            BlockPos below = new BlockPos(ox + 1, y-1, oz + 1);
            BlockPos above = new BlockPos(ox + 1, y+1, oz + 1);

            // floor support (y) is planks,
            // then opening → empty space (y+1),
            // and the block below (y-1) is not empty.
            if (level.m_8055_(plank).m_60713_(Blocks.f_50705_)
                    && level.m_8055_(above).m_60795_()
                    && !level.m_8055_(below).m_60795_()) {
                // Example: with the origin at Y 70, the foundation plank is at 69 with interior
                // air at 70, so y = 69 matches and 70 is returned; the roof plank at 81 is
                // rejected because the interior below it at 80 is air.
                return y + 1; // tower floor = first air block above the plank
            }
        }
        // Reached when no plank in the column passes the test, for example when no tower
        // foundation is found; the room is then built relative to Y 65.
        return 65; // fallback
    }

    /* ================= HELPERS ================= */

    private static void forceLoadArea(
            ServerLevel level,
            int minX, int minZ,
            int maxX, int maxZ
    ) {
        // Chunk indices come from an arithmetic shift by 4, which floors for negative coordinates
        // too, plus one extra chunk per side; spawn's box 108..116 by 157..165 gives cx 5..8 and
        // cz 8..11, sixteen chunks.
        for (int cx = (minX >> 4) - 1; cx <= (maxX >> 4) + 1; cx++) {
            for (int cz = (minZ >> 4) - 1; cz <= (maxZ >> 4) + 1; cz++) {
                // The true argument makes the level load or generate the chunk up to the given
                // status instead of returning nothing when it is absent.
                level.m_6522_(cx, cz, ChunkStatus.f_62326_, true);
            }
        }
    }

    /**
     * Removes only blocks matching the two tags or three listed blocks; anything else in the box
     * stays, and buildTower overwrites whatever lies in its own footprint.
     */
    private static void clearArea(ServerLevel level, BlockPos origin) {
        // 4x4 footprint + margin
        for (int x = -1; x <= 5; x++) {
            for (int z = -1; z <= 5; z++) {
                // Heights 0..20 above the origin cover everything buildTower and buildTop place,
                // which reaches offset 13.
                for (int y = 0; y <= 20; y++) {

                    BlockPos pos = origin.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    if (state.m_204336_(BlockTags.f_13106_)
                            || state.m_204336_(BlockTags.f_13035_)
                            || state.m_60713_(Blocks.f_50359_)
                            || state.m_60713_(Blocks.f_50034_)
                            || state.m_60713_(Blocks.f_50191_)) {
                        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    private static void buildTower(
            ServerLevel level,
            BlockPos origin
    ) {
        // height is the last wall layer, so the walls span 11 layers, y 0..10, and buildTop's roof
        // at 11 rests directly on them.
        int height = 10;

        /* ====== FOUNDATION ====== */
        for (int x = 0; x <= 3; x++) {
            // This 4×4 plank layer at y -1 is what findTowerOriginY searches for at offset (1, 1).
            for (int z = 0; z <= 3; z++) {
                level.m_46597_(
                        origin.m_7918_(x, -1, z),
                        Blocks.f_50705_.m_49966_()
                );
            }
        }

        /* ====== WALLS ====== */
        for (int y = 0; y <= height; y++) {

            // CORNER PILLARS
            level.m_46597_(origin.m_7918_(0, y, 0), Blocks.f_49999_.m_49966_());
            level.m_46597_(origin.m_7918_(3, y, 0), Blocks.f_49999_.m_49966_());
            level.m_46597_(origin.m_7918_(0, y, 3), Blocks.f_49999_.m_49966_());
            level.m_46597_(origin.m_7918_(3, y, 3), Blocks.f_49999_.m_49966_());

            // WALLS
            for (int i = 1; i <= 2; i++) {
                level.m_46597_(origin.m_7918_(i, y, 0), Blocks.f_50705_.m_49966_());
                level.m_46597_(origin.m_7918_(i, y, 3), Blocks.f_50705_.m_49966_());
            }
            for (int i = 1; i <= 2; i++) {
                level.m_46597_(origin.m_7918_(0, y, i), Blocks.f_50705_.m_49966_());
                level.m_46597_(origin.m_7918_(3, y, i), Blocks.f_50705_.m_49966_());
            }

            // INTERIOR AIR
            level.m_46597_(origin.m_7918_(1, y, 1), Blocks.f_50016_.m_49966_());
            // Together these four writes empty the 2×2 interior on every layer; the ladder later
            // overwrites the cell at (2, y, 1).
            level.m_46597_(origin.m_7918_(2, y, 1), Blocks.f_50016_.m_49966_());
            level.m_46597_(origin.m_7918_(1, y, 2), Blocks.f_50016_.m_49966_());
            level.m_46597_(origin.m_7918_(2, y, 2), Blocks.f_50016_.m_49966_());
        }

        /* ====== DOOR ====== */
        level.m_46597_(origin.m_7918_(1, 0, 0), Blocks.f_50016_.m_49966_());
        level.m_46597_(origin.m_7918_(1, 1, 0), Blocks.f_50016_.m_49966_());

        // Lower half at y 0 and upper half at y 1 share facing SOUTH and the closed state, forming
        // one door in the z = 0 wall.
        level.m_46597_(
                origin.m_7918_(1, 0, 0),
                Blocks.f_50154_.m_49966_()
                        .m_61124_(DoorBlock.f_52726_, Direction.SOUTH)
                        .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                        .m_61124_(DoorBlock.f_52727_, false)
        );

        level.m_46597_(
                origin.m_7918_(1, 1, 0),
                Blocks.f_50154_.m_49966_()
                        .m_61124_(DoorBlock.f_52726_, Direction.SOUTH)
                        .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER)
                        .m_61124_(DoorBlock.f_52727_, false)
        );

        /* ====== LADDER ====== */
        for (int y = 0; y <= height; y++) {
            // Facing WEST places each ladder against the wall block at (3, y, 1); it runs up to y
            // 10 and meets the roof opening buildTop cuts at (2, 11, 1).
            level.m_46597_(
                    origin.m_7918_(2, y, 1),
                    Blocks.f_50155_.m_49966_()
                            .m_61124_(LadderBlock.f_54337_, Direction.WEST)
            );
        }

        /* ====== TORCHES ====== */
        for (int y = 1; y <= height; y += 4) {
            // y takes 1, 5 and 9, so torches land at heights 2, 6 and 10 in the west wall at z=1
            // and the east wall at z=2, replacing those wall planks.
            level.m_46597_(origin.m_7918_(0, y + 1, 1), Blocks.f_50081_.m_49966_());
            level.m_46597_(origin.m_7918_(3, y + 1, 2), Blocks.f_50081_.m_49966_());
        }
    }

    private static void buildTop(
            ServerLevel level,
            BlockPos origin
    ) {
        // One layer above buildTower's last wall layer at height 10.
        int topY = 11;

        /* ====== PLANK ROOF (FULL COVER) ====== */
        for (int x = -1; x <= 4; x++) {
            // The roof spans -1..4, overhanging the footprint by one block on every side.
            for (int z = -1; z <= 4; z++) {
                level.m_46597_(
                        origin.m_7918_(x, topY, z),
                        Blocks.f_50705_.m_49966_()
                );
            }
        }

        /* ====== FENCE WALLS ====== */
        for (int x = -1; x <= 4; x++) {
            // Fence lines the roof edge at topY+1; these rows include the corners, which the
            // pillar writes below then replace.
            level.m_46597_(
                    origin.m_7918_(x, topY + 1, -1),
                    Blocks.f_50132_.m_49966_()
            );
            level.m_46597_(
                    origin.m_7918_(x, topY + 1, 4),
                    Blocks.f_50132_.m_49966_()
            );
        }

        // z runs only 0..3 because the x loop already filled the corner cells.
        for (int z = 0; z <= 3; z++) {
            level.m_46597_(
                    origin.m_7918_(-1, topY + 1, z),
                    Blocks.f_50132_.m_49966_()
            );
            level.m_46597_(
                    origin.m_7918_(4, topY + 1, z),
                    Blocks.f_50132_.m_49966_()
            );
        }

        /* ====== PILLARS ====== */
        level.m_46597_(origin.m_7918_(-1, topY + 1, -1), Blocks.f_49999_.m_49966_());
        level.m_46597_(origin.m_7918_(4,  topY + 1, -1), Blocks.f_49999_.m_49966_());
        level.m_46597_(origin.m_7918_(-1, topY + 1, 4),  Blocks.f_49999_.m_49966_());
        level.m_46597_(origin.m_7918_(4,  topY + 1, 4),  Blocks.f_49999_.m_49966_());

        /* ====== CLEAR SPOT ====== */
        level.m_46597_(
                origin.m_7918_(2, topY, 1),
                Blocks.f_50016_.m_49966_()
        );

        /* ====== CHEST ====== */
        BlockPos chestPos = origin.m_7918_(2, topY + 1, 2);

        level.m_46597_(
                chestPos,
                Blocks.f_50087_.m_49966_()
                        .m_61124_(ChestBlock.f_51478_, Direction.NORTH)
        );

        // Slots 0 and 1 receive the day 41 book and the watcher book, only when a chest block
        // entity exists at chestPos.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, AlexDay41Book.create());
            chest.m_6836_(1, AlexWatcherBook.create());
        }

        /* ====== TORCHES TOP ====== */
        level.m_46597_(origin.m_7918_(0, topY + 1, 0), Blocks.f_50081_.m_49966_());
        level.m_46597_(origin.m_7918_(3, topY + 1, 3), Blocks.f_50081_.m_49966_());

        /* ====== LANTERNS ====== */
        level.m_46597_(
                origin.m_7918_(-1, topY + 2, -1),
                Blocks.f_50681_.m_49966_()
                        .m_61124_(LanternBlock.f_153459_, false)
        );

        // Lanterns sit one layer above the fence line, on two diagonally opposite corner pillars
        // at (-1, -1) and (4, 4); hanging is set false so each stands on its pillar.
        level.m_46597_(
                origin.m_7918_(4, topY + 2, 4),
                Blocks.f_50681_.m_49966_()
                        .m_61124_(LanternBlock.f_153459_, false)
        );
    }
}
