// Stand-in for Minecraft 1.20.1 (not the game): the client's view of a level: the server level's blocks and entities, with this client's block updates over them.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public class ClientLevel extends Level {
    private final Level serverLevel;
    /** Blocks this client shows differently from the server, by position. */
    private final Map<BlockPos, BlockState> overrides = new ConcurrentHashMap<>();

    public ClientLevel(Level serverLevel) {
        super(serverLevel.m_46472_(), serverLevel.m_141937_(), serverLevel.getHeight(), true);
        this.serverLevel = serverLevel;
    }

    /** Glue (the game's setServerVerifiedBlockState): the server says this block is there, for this client. */
    public void setServerVerifiedBlockState(BlockPos pos, BlockState state) {
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.equals(serverLevel.m_8055_(key))) {
            overrides.remove(key);
        } else {
            overrides.put(key, state);
        }
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState override = overrides.get(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        return override != null ? override : serverLevel.m_8055_(pos);
    }

    /** setBlockAndUpdate on the client changes only what this client shows. */
    @Override
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.equals(m_8055_(pos))) {
            return false;
        }
        setServerVerifiedBlockState(pos, state);
        return true;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return serverLevel.m_7702_(pos);
    }

    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load) {
        return serverLevel.m_6522_(x, z, status, load);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return serverLevel.m_6924_(type, x, z);
    }

    @Override
    public List<? extends Player> m_6907_() {
        return serverLevel.m_6907_();
    }

    @Override
    public List<Entity> getAllEntities() {
        return serverLevel.getAllEntities();
    }

    @Override
    public Entity m_6815_(int id) {
        return serverLevel.m_6815_(id);
    }

    @Override
    public long m_46467_() {
        return serverLevel.m_46467_();
    }

    @Override
    public long m_46468_() {
        return serverLevel.m_46468_();
    }

    @Override
    public boolean m_46471_() {
        return serverLevel.m_46471_();
    }

    @Override
    public boolean m_46470_() {
        return serverLevel.m_46470_();
    }
}
