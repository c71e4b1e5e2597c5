// Stand-in for Minecraft 1.20.1 (not the game): ChunkAccess, a 16x16 column of blocks (16-high sections of
// short ids into a per-chunk palette; an all-air section takes no room) and its block entities.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private final int minY;
    private final int height;
    private final short[][] sections;
    private final List<BlockState> palette;
    private final Map<BlockState, Short> paletteIds;
    protected final Map<BlockPos, BlockEntity> blockEntities;

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
        this.chunkPos = pos;
        this.minY = heightAccessor.m_141937_();
        this.height = heightAccessor.getHeight();
        this.sections = new short[(height + 15) >> 4][];
        this.palette = new ArrayList<>();
        this.paletteIds = new HashMap<>();
        this.blockEntities = new HashMap<>();
        idOf(Blocks.f_50016_.m_49966_());
    }

    /** Takes over the blocks and block entities of another chunk (a finished ProtoChunk). */
    protected ChunkAccess(ChunkAccess source) {
        this.chunkPos = source.chunkPos;
        this.minY = source.minY;
        this.height = source.height;
        this.sections = source.sections;
        this.palette = source.palette;
        this.paletteIds = source.paletteIds;
        this.blockEntities = source.blockEntities;
    }

    /** getPos. */
    public ChunkPos m_7697_() {
        return chunkPos;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    private short idOf(BlockState state) {
        Short id = paletteIds.get(state);
        if (id == null) {
            id = (short) palette.size();
            palette.add(state);
            paletteIds.put(state, id);
        }
        return id;
    }

    /** The state at chunk-local x, z (0..15) and world y; air outside the build height. */
    private BlockState stateAt(int x, int y, int z) {
        if (isOutsideBuildHeight(y)) {
            return palette.get(0);
        }
        short[] section = sections[(y - minY) >> 4];
        return section == null ? palette.get(0) : palette.get(section[index(x, y, z)]);
    }

    private int index(int x, int y, int z) {
        return (((y - minY) & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }

    /** The world position of a block of this chunk (pos may be chunk-local or world x/z). */
    private BlockPos worldPos(BlockPos pos) {
        return new BlockPos(chunkPos.m_45604_() + (pos.m_123341_() & 15), pos.m_123342_(), chunkPos.m_45605_() + (pos.m_123343_() & 15));
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return stateAt(pos.m_123341_() & 15, pos.m_123342_(), pos.m_123343_() & 15);
    }

    /** setBlockState: only x & 15 and z & 15 count; returns the old state, or null when nothing changed.
     *  Replacing the block drops its block entity; a block that has one gets a new one. */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
        int x = pos.m_123341_() & 15, y = pos.m_123342_(), z = pos.m_123343_() & 15;
        if (isOutsideBuildHeight(y)) {
            return null;
        }
        BlockState old = stateAt(x, y, z);
        if (old == state || old.equals(state)) {
            return null;
        }
        int s = (y - minY) >> 4;
        if (sections[s] == null) {
            sections[s] = new short[16 * 16 * 16];
        }
        sections[s][index(x, y, z)] = idOf(state);
        BlockPos at = worldPos(pos);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(at);
        }
        if (!blockEntities.containsKey(at)) {
            BlockEntity created = state.m_60734_().newBlockEntity();
            if (created != null) {
                blockEntities.put(at, created);
            }
        }
        return old;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(worldPos(pos));
    }

    /** Glue: the heightmap value of column x, z (0..15): one above the highest block the type counts, or minY. */
    public int getFirstAvailable(Heightmap.Types type, int x, int z) {
        for (int s = sections.length - 1; s >= 0; s--) {
            if (sections[s] == null) {
                continue;
            }
            for (int y = minY + (s << 4) + 15; y >= minY + (s << 4); y--) {
                if (type.matches(stateAt(x, y, z))) {
                    return y + 1;
                }
            }
        }
        return minY;
    }
}
